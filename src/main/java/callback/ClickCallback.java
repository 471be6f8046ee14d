/*
 * Adapts View.OnClickListener to a single Listener shared across views. Each instance carries a
 * fixed source id, so one Listener can tell which binding source fired.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: hands the click to the listener with the source id it was made with.
 */
public final class ClickCallback implements View.OnClickListener {
  private final Listener mListener;

  private final int mSourceId;

  public ClickCallback(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener.onClick(mSourceId, callbackArg_0);
  }

  public interface Listener {
    void onClick(int sourceId, View callbackArg_0);
  }
}
