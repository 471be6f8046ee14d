/*
 * Holds the swipe tutorial's animation views, swipe icon, root layout and call texts for a
 * generated subclass, and inflates a layout into a binding. The constructor takes eleven views but
 * stores six. The guideline, both swipe icons, the layoutSwipeChange layout and the help text are
 * dropped. Both inflate overloads end in ViewDataBinding.inflateInternal, which receives the
 * layout resource, the parent, the attach flag and the component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmero.screen.colorcall.R;

public abstract class SwipeTutorialBaseBinding extends ViewDataBinding {

    // views
    public final LottieAnimationView iconLeftCall;

    public final LottieAnimationView iconRightCall;

    public final AppCompatImageView swipeIcon;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView leftCallText;

    public final AppCompatTextView rightCallText;

    protected SwipeTutorialBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideLine
        , AppCompatImageView icLeftSwipeIcon
        , AppCompatImageView icRightSwipeIcon
        , LottieAnimationView imgLeftCall
        , LottieAnimationView imgRightCall
        , AppCompatImageView swipeIcon
        , ConstraintLayout layoutSwipeDisplayType
        , ConstraintLayout layoutSwipeChange
        , AppCompatTextView leftCallText
        , AppCompatTextView rightCallText
        , AppCompatTextView swipeHelpText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.iconLeftCall = imgLeftCall;

        this.iconRightCall = imgRightCall;

        this.swipeIcon = swipeIcon;

        // rootLayout takes the layoutSwipeDisplayType argument, and the subclass passes slot 0
        // there.
        this.rootLayout = layoutSwipeDisplayType;

        this.leftCallText = leftCallText;

        this.rightCallText = rightCallText;
    }

    /**
     * Delegates to the deprecated inflate, so that method is still the path every inflate call
     * takes.
     */
    public static SwipeTutorialBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SwipeTutorialBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot pass through unchanged. bindingComponent is the default component
        // when the call comes from the three-argument overload.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_button_detail, root, attachToRoot, bindingComponent);
    }
}
