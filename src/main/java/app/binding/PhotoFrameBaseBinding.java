/*
 * Holds the photo frame's square container and its image view as public fields for a generated
 * subclass. The constructor passes the common arguments to ViewDataBinding and stores the two
 * views as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.ui.custom.SquareFrameLayout;

public abstract class PhotoFrameBaseBinding extends ViewDataBinding {

    // views
    public final SquareFrameLayout frameLayout;

    public final ImageView photoView;

    protected PhotoFrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SquareFrameLayout frameLayout
        , ImageView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.frameLayout = frameLayout;

        this.photoView = photoView;
    }

}
