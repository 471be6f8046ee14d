/*
 * Holds public references to the call dialog's yes and no views for a subclass that builds the
 * view tree. The two message views passed to the constructor are not kept.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CallDialogBaseBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView noButton;

    public final LinearLayoutCompat yesButton;

    public final AppCompatTextView btnNo;

    public final LinearLayoutCompat btnYes;

    protected CallDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView btnNo
        , LinearLayoutCompat btnYes
        , AppCompatTextView firstMessage
        , AppCompatTextView secondMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        // noButton and btnNo hold the same view object, and so do yesButton and btnYes.
        this.noButton = btnNo;

        this.yesButton = btnYes;

        this.btnNo = btnNo;

        this.btnYes = btnYes;
    }

}
