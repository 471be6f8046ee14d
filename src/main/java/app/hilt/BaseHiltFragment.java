package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.j0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.navigation.BaseNavigatorViewModel;
import app.navigation.BindingFragment;

import checks.b_2;

public abstract class BaseHiltFragment<VB extends ViewDataBinding, VM extends BaseNavigatorViewModel<?>> extends BindingFragment<VB, VM> implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean parentHasHilt;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        // The wrapper and parentHasHilt are set together once; later calls keep the first base
        // context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.L(), this);
            this.parentHasHilt = rc.a_2.a(super.L());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Runs before ensureContext, so it compares against the wrapper from an earlier attach;
        // the first attach always passes.
        wc.c_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context L() {
        // null only when the inherited context is null and no Hilt parent was recorded;
        // parentHasHilt stays false until ensureContext runs.
        if (super.L() == null && !this.parentHasHilt) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public j0_2.b_2 M() {
        return uc.a_2.b(this, super.M());
    }

    @Override
    public LayoutInflater T0(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.T0(bundle), this));
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets other threads see the manager built
        // under the lock fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Both onAttach overloads call this; the flag keeps injection to one run per instance.
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) d()).inject((AppScreens) wc.d_2.a(this));
        }
    }
}
