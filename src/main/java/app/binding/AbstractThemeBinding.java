/*
 * Base binding for a permission dialog with three permission rows, two message lines and Yes/No
 * buttons. The constructor receives the layout's views in one fixed order. It keeps the three row
 * layouts, each row's grant button and tick icon, both messages and both answer buttons. It also
 * exposes title, description and footer views: the first two are the message texts under other
 * names, and the footer is found from btnYes's parent while the constructor runs.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThemeBinding extends ViewDataBinding {
  public final ConstraintLayout layoutItem1;

  public final ConstraintLayout layoutItem2;

  public final ConstraintLayout layoutItem3;

  /** The two messages, the yes/no buttons, each row's grant button and done tick. */
  public final AppCompatTextView tvExtra1;

  public final AppCompatTextView tvExtra2;

  public final AppCompatTextView btnYes;

  public final AppCompatTextView btnNo;

  public final AppCompatTextView btnYesPermissionCanDrawOverlay;

  public final AppCompatTextView btnYesPermissionManagerCall;

  public final AppCompatTextView btnYesPermissionManagerDefaultPhone;

  public final AppCompatImageView doneCanDrawOverlay;

  public final AppCompatImageView doneManagerCall;

  public final AppCompatImageView doneManagerDefaultPhone;

  /** The dialog's title text, its description text and its footer (the row of the Yes/No buttons). */
  public final View titleBlock;

  public final View descriptionBlock;

  public final View footerBlock;

  /**
   * Parameters are named after the view ids they receive, and some fields take other names:
   * layoutPermission* go to layoutItem1 to 3 and icTickPermission* to the done fields. Subclasses
   * must pass views in exactly this order.
   */
  protected AbstractThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNo, AppCompatTextView btnYes,
      AppCompatTextView btnYesPermissionCanDrawOverlay, AppCompatTextView btnYesPermissionManagerCall,
      AppCompatTextView btnYesPermissionManagerDefaultPhone,
      AppCompatImageView icPermissionCanDrawOverlay, AppCompatImageView icPermissionManagerCall,
      AppCompatImageView icPermissionManagerCallLog,
      AppCompatImageView icTickPermissionCanDrawOverlay, AppCompatImageView icTickPermissionManagerCall,
      AppCompatImageView icTickPermissionManagerDefaultPhone,
      ConstraintLayout layoutBtnPermissionCanDrawOverlay, ConstraintLayout layoutBtnPermissionManagerCall,
      ConstraintLayout layoutBtnPermissionManagerDefaultPhone,
      ConstraintLayout layoutPermissionCanDrawOverlay, ConstraintLayout layoutPermissionManagerCall,
      ConstraintLayout layoutPermissionManagerCallLog, AppCompatTextView tvPermissionCanDrawOverlay,
      AppCompatTextView tvPermissionManagerCall, AppCompatTextView tvPermissionManagerCallLog,
      AppCompatTextView txtFirstMessage, AppCompatTextView txtSecondMessage) {
    // Java requires super first; after it, each final field gets its view exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItem1 = layoutPermissionCanDrawOverlay;
    this.layoutItem2 = layoutPermissionManagerCall;
    this.layoutItem3 = layoutPermissionManagerCallLog;
    // tvExtra1 and titleBlock hold the same object, as do tvExtra2 and descriptionBlock, so a
    // change made through either name shows in one view.
    this.tvExtra1 = txtFirstMessage;
    this.tvExtra2 = txtSecondMessage;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
    this.btnYesPermissionCanDrawOverlay = btnYesPermissionCanDrawOverlay;
    this.btnYesPermissionManagerCall = btnYesPermissionManagerCall;
    this.btnYesPermissionManagerDefaultPhone = btnYesPermissionManagerDefaultPhone;
    // The done fields take the icTick views, not the icPermission icons that come earlier in the
    // parameter list.
    this.doneCanDrawOverlay = icTickPermissionCanDrawOverlay;
    this.doneManagerCall = icTickPermissionManagerCall;
    this.doneManagerDefaultPhone = icTickPermissionManagerDefaultPhone;
    this.titleBlock = txtFirstMessage;
    this.descriptionBlock = txtSecondMessage;
    // getParent returns a ViewParent, which is cast to View here. btnYes must be non-null and
    // already inside its parent in the inflated tree; if it has no parent, footerBlock is null.
    // Hiding footerBlock hides btnYes together with every other child of that parent.
    this.footerBlock = (View) btnYes.getParent();
  }
}
