/*
 * Hooks a ConfirmDialog into Hilt by hand. On attach it wraps the host context with this fragment,
 * then injects once through the fragment component. getComponentManager builds the
 * FragmentComponentManager lazily, generatedComponent reads the component from it, and
 * injectIfNeeded casts that component to PermissionRequestDialogInjector. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and view models go through Hilt's fragment
 * factory.
 */
package com.dalmero.screen.colorcall.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.navigation.ConfirmDialog;
import checks.Casts;
import checks.ComponentProvider;
import checks.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Gives the dialog a fragment component and injects it on first attach. The subclass must be a
 * PermissionRequestDialog, or the cast in injectIfNeeded fails.
 */
public abstract class InjectablePermissionRequestDialog extends ConfirmDialog implements ComponentProvider {
    /**
     * Built once by ensureContextWrapper from the host context, then returned by getContext and
     * checked against the activity in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled, read when the wrapper is built; after a detach,
     * getContext keeps returning the old wrapper only if this is true, otherwise it returns null.
     */
    private boolean hasContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Never reset on detach, so a reattached fragment is not injected a second time.
     */
    private boolean injected = false;

    /**
     * Double-checked lock. The volatile field keeps other threads from seeing a half-built
     * manager, so the manager is created at most once.
     */
    public final FragmentComponentManager getComponentManager() {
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
     * Does nothing once the wrapper exists, so hasContext is read only on that first call.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called only from getComponentManager inside the lock; a subclass can override it to supply
     * another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * super.onAttach runs first so that super.getContext() holds the host when the wrapper is
     * built, and the wrapper exists before injection.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity is rejected, because the wrapper and component stay
        // bound to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Same steps as the Activity overload, without the same-activity check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach unless the check recorded a context. Once the
        // wrapper is built, the same one is reused.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Hands Hilt's fragment factory the superclass factory as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated here get a context wrapped with this fragment's component, not the bare
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so the two attach callbacks together inject only once.
        if (!this.injected) {
            this.injected = true;
            ((PermissionRequestDialogInjector) generatedComponent()).injectPermissionRequestDialog((PermissionRequestDialog) Casts.cast(this));
        }
    }

    /**
     * Final, so injection always reads the component through getComponentManager, whose first call
     * builds the manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
