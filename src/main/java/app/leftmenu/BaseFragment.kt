/*
 * A fragment base that wires Hilt by hand: FragmentComponentManager builds the fragment component,
 * onAttach runs inject once, and view models go through Hilt's factory. onCreateView inflates
 * layoutId into viewDataBinding without attaching it and returns its root.
 */
package app.leftmenu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of a Hilt-injected fragment that inflates a data-binding layout: the subclass is injected once,
 * through its activity's fragment component, on its first attach; its view models come from Hilt's factory.
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment(), GeneratedComponentManager<Any> {
    protected abstract val layoutId: Int
    lateinit var viewDataBinding: VB
    /**
     * Created on first use, which the inject call from onAttach triggers.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * Prevents a second injection when the same fragment instance is attached again.
     */
    private var injected = false

    /** Hands this fragment to its injector (the component is [generatedComponent]). */
    protected abstract fun inject()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject()
        }
    }

    /**
     * Hilt view models come from Hilt's factory; other classes fall back to the default factory
     * passed in.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view;
        // viewDataBinding stays unset until this runs.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return viewDataBinding.root
    }
}
