/*
 * Holds the title and subtitle text views of a data-binding layout. A subclass finds them and
 * passes them in through the constructor, together with the layout's other views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentPairBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Subclasses must supply the views in this parameter order; titleText and subtitleText are kept
   * as public fields.
   */
  protected ContentPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      ConstraintLayout contentRoot, AppCompatTextView titleHint,
      AppCompatTextView subtitleHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
