/*
 * Binds a data-binding fragment into Hilt's fragment component. Both onAttach overloads call
 * ensureContext to build one ContextWrapper around the host context, then call inject, which
 * resolves the component through getComponentManager and injects this fragment once. getContext,
 * the layout inflater and the default ViewModel factory all go through Hilt wrappers, so views and
 * ViewModels created later can see the same component. The component manager is created lazily
 * under a lock and then shared across threads. The injected flag keeps the member injection to one
 * run per instance.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.navigation.BaseNavigatorViewModel;
import app.navigation.BindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment<VB extends ViewDataBinding, VM extends BaseNavigatorViewModel<?>> extends BindingFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach and kept for the fragment's life; onAttach(Activity) compares
     * against it to catch reuse with another activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext uses
     * it to decide whether a detached fragment returns null.
     */
    private boolean parentHasHilt;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Idempotent: the null check means only the first call builds the wrapper and reads the flag,
     * and later calls change nothing.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentHasHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on first attach, when no wrapper exists yet, and on a re-attach to the
        // same activity. A second activity fails the check, because the old wrapper would keep the
        // old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // If both onAttach overloads run for one attach, the injected flag keeps injection to one
        // pass.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this returns null as a plain fragment would,
        // instead of building a wrapper around null.
        if (super.getContext() == null && !this.parentHasHilt) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-annotated ViewModels are built from this fragment's
        // component and other ViewModels fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapped with this fragment, so views that ask for injection
        // can reach the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; it runs at most once per instance,
     * inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a re-entrant call during injection does
            // not inject twice.
            this.injected = true;
            ((AppScreensInjector) generatedComponent()).injectAppScreens((AppScreens) UnsafeCasts.unsafeCast(this));
        }
    }
}
