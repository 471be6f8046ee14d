package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the theme layout. It declares no data variables.
 */
public abstract class AbstractThemeBinding extends ViewDataBinding {
  public final AppCompatTextView tvTitle;

  public final AppCompatTextView iconTop;

  public final AppCompatTextView iconTv;

  public final AppCompatTextView iconVoice;

  public final AppCompatTextView insTv;

  public final AppCompatImageView imgIcon1;

  public final AppCompatImageView imgIcon2;

  public final AppCompatImageView imgIcon3;

  public final ConstraintLayout layoutItem1;

  public final ConstraintLayout layoutItem2;

  public final ConstraintLayout layoutItem3;

  public final AppCompatTextView labelNarrow;

  public final AppCompatTextView labelTv;

  /** Names the dialogs use: the two messages, the yes/no buttons, each row's grant button and done tick. */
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
   * Fields are filled from parameters with other names: iconNarrow goes to tvTitle,
   * imageViewFavIcon, imagviewF and imgDraver go to imgIcon1 to 3, and lnNar, lnTop and lnTv go to
   * layoutItem1 to 3. Subclasses must pass views in exactly this order.
   */
  protected AbstractThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView iconNarrow, AppCompatTextView iconTop, AppCompatTextView iconTv,
      AppCompatTextView iconVoice, AppCompatTextView insTv, AppCompatImageView btnRecixecl,
      AppCompatImageView btnTextvoice, AppCompatImageView btnVoicecall,
      AppCompatImageView imageViewFavIcon, AppCompatImageView imagviewF,
      AppCompatImageView imgDraver, ConstraintLayout layoutNarrow, ConstraintLayout layoutTop,
      ConstraintLayout layoutTv, ConstraintLayout lnNar,
      ConstraintLayout lnTop, ConstraintLayout lnTv, AppCompatTextView voiceTv,
      AppCompatTextView voicecallTv, AppCompatTextView voicecallTv2, AppCompatTextView labelNarrow,
      AppCompatTextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = iconNarrow;
    this.iconTop = iconTop;
    this.iconTv = iconTv;
    this.iconVoice = iconVoice;
    this.insTv = insTv;
    this.imgIcon1 = imageViewFavIcon;
    this.imgIcon2 = imagviewF;
    this.imgIcon3 = imgDraver;
    this.layoutItem1 = lnNar;
    this.layoutItem2 = lnTop;
    this.layoutItem3 = lnTv;
    this.labelNarrow = labelNarrow;
    this.labelTv = labelTv;
    this.tvExtra1 = labelNarrow;
    this.tvExtra2 = labelTv;
    this.btnYes = iconTop;
    this.btnNo = iconNarrow;
    this.btnYesPermissionCanDrawOverlay = iconTv;
    this.btnYesPermissionManagerCall = iconVoice;
    this.btnYesPermissionManagerDefaultPhone = insTv;
    this.doneCanDrawOverlay = imageViewFavIcon;
    this.doneManagerCall = imagviewF;
    this.doneManagerDefaultPhone = imgDraver;
    this.titleBlock = labelNarrow;
    this.descriptionBlock = labelTv;
    this.footerBlock = (View) iconTop.getParent();
  }
}
