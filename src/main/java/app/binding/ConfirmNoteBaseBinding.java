/*
 * Exposes the confirm-note yes and no text views and the container_root layout to the generated
 * subclass. The confirm layout and the note text view are accepted by the constructor but not
 * stored.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmNoteBaseBinding extends ViewDataBinding {

    // views
    public final AppCompatTextView noButton;

    public final AppCompatTextView yesButton;

    public final ConstraintLayout rootLayout;

    protected ConfirmNoteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView btnNo
        , AppCompatTextView btnYes
        , ConstraintLayout confirm
        , ConstraintLayout containerRoot
        , AppCompatTextView tvShowNote
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.noButton = btnNo;

        this.yesButton = btnYes;

        // rootLayout takes the containerRoot argument, not the outer view passed as _root.
        this.rootLayout = containerRoot;
    }

}
