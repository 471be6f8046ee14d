/*
 * Sets up dependency injection for a dialog activity. The constructor registers a listener so
 * that, once a context is available, the activity gets the generated component from a lazily built
 * ActivityComponentManager and has it inject this instance as a PreviewScreenDialog. The manager
 * is created at most once under double-checked locking, and the injected flag lets injection run
 * only once. ViewModels from the default factory go through the Hilt activity factory, which wraps
 * the superclass factory.
 */
package com.dalmero.screen.colorcall.ui.dialog;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.appcompat.app.AppCompatActivity;
import checks.Casts;
import checks.ComponentProvider;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectablePreviewDialogActivity extends AppCompatActivity implements ComponentProvider {
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Registering here, before any context exists, means injection happens as soon as the
     * context-available callbacks fire.
     */
    InjectablePreviewDialogActivity() {
        registerInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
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
     * Overridable hook that getComponentManager calls at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void registerInjectionListener() {
        // Injects once a context becomes available to the activity
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    protected void injectIfNeeded() {
        // Keeps a repeated context-available callback from injecting the fields a second time.
        if (!this.injected) {
            this.injected = true;
            ((PreviewScreenDialogInjector) generatedComponent()).injectPreviewScreenDialog((PreviewScreenDialog) Casts.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
