/*
 * Base view model that holds its navigator through a weak reference, so the view model never keeps
 * the navigator alive; setNavigator must run before getNavigator.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNavigatorViewModel<N> extends ViewModel {

    private WeakReference<N> navigator;

    public BaseNavigatorViewModel() {
        new MutableLiveData<>();
    }

    /**
     * Throws if setNavigator was never called, and fails the null check if the referent has been
     * collected.
     */
    public final N getNavigator() {
        WeakReference<N> navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
            navigator = null;
        }
        N n = navigator.get();
        Intrinsics.checkNotNull(n);
        return n;
    }

    public final void setNavigator(N n) {
        this.navigator = new WeakReference<>(n);
    }

}
