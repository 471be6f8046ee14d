/*
 * Wires Hilt injection into a binding fragment. On attach, the host context is wrapped once in a
 * component-aware ContextWrapper, and the fragment is then injected through a lazily created
 * FragmentComponentManager. Both getContext and the layout inflater hand out wrapped contexts, and
 * the default ViewModel factory is routed through Hilt's fragment factory. The injected flag
 * limits injection to one run per instance.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import checks.Casts;
import checks.ComponentProvider;
import checks.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.navigation.BaseNavigatorViewModel;
import app.navigation.BindingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<VB extends ViewDataBinding> extends BindingFragment<VB, BaseNavigatorViewModel<?>> implements ComponentProvider {

    private ContextWrapper contextWrapper;
    private boolean needsContextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is created once, and later attaches reuse it; this is why
            // onAttach(Activity) checks that the wrapper still belongs to the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read when the wrapper is created and decides whether getContext may
            // return the wrapper while no base context exists.
            needsContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A retained fragment that is re-attached to a new activity would keep a wrapper around
        // the old one, so that case fails with IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Calling this again is harmless because initContextWrapper and inject both skip work that
        // has already been done.
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Stay detached until the fragment has a real context, unless the flag says otherwise
        if (super.getContext() == null && !needsContextWrapper) {
            return null;
        }
        // Creates the wrapper here if a context is asked for before onAttach has reached
        // initContextWrapper.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-aware wrapper as their context, not
        // the plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field and the lock create the manager at most once
        // across threads, and reads after creation skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this to supply another manager; it runs at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injection, so a re-entrant call during injection does
            // nothing.
            injected = true;
            ProfileFragmentInjector component = (ProfileFragmentInjector) generatedComponent();
            // The call checks the cast at runtime, so a subclass that is not a ProfileFragment
            // fails here with ClassCastException.
            component.injectProfileFragment(Casts.<ProfileFragment>cast(this));
        }
    }
}
