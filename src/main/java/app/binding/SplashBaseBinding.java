/*
 * Exposes only the splash layout's root ConstraintLayout. The two guidelines, the splash image and
 * the app-name text are taken by the constructor but not stored.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;

    protected SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideLine1
        , Guideline guideLine2
        , AppCompatImageView imgSplash
        , ConstraintLayout layoutSplash
        , AppCompatTextView tvAppName
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // The subclass passes slot 0 as layoutSplash, so rootLayout is the layout root.
        this.rootLayout = layoutSplash;
    }

}
