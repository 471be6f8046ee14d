/*
 * Runs dependency injection for IncomingActivity and provides its Hilt-style component and
 * view-model factory. The constructor registers a context-available listener, and
 * ComponentActivity fires it during onCreate. By the time the subclass's onCreate returns from
 * super.onCreate, the injected fields are already set. The component manager is built lazily and
 * only once.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseIncomingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so that the double-checked read in getComponentManager sees a fully
     * built manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseIncomingActivity() {
        this.registerInjector();
    }

    /**
     * The listener has to be registered in the constructor so that it is in place before onCreate
     * dispatches context availability.
     */
    private void registerInjector() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseIncomingActivity.this.injectOnce();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps the framework default factory, and IncomingActivity's
        // ViewModelFactoryProvider obtains its IncomingViewModel through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock after the first creation, and the
     * second check inside the lock stops two threads from both creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes injection run at most once even if context availability fires again. It is
     * not synchronized, so it relies on being called on the main thread.
     */
    protected void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((IncomingActivityInjector)this.generatedComponent()).injectIncomingActivity((IncomingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
