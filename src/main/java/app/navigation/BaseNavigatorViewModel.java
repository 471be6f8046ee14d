package app.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import java.lang.ref.WeakReference;

import nd.k_2;

public abstract class BaseNavigatorViewModel<N> extends ViewModel {

    private WeakReference<N> navigator;

    public BaseNavigatorViewModel() {
        new y_2<>();
    }

    public final N getNavigator() {
        WeakReference<N> navigator = this.navigator;
        if (navigator == null) {
            k_2.r("mNavigator");
            navigator = null;
        }
        N n = navigator.get();
        k_2.c(n);
        return n;
    }

    public final void setNavigator(N n) {
        this.navigator = new WeakReference<>(n);
    }

}
