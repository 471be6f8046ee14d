/*
 * A static binding helper shows the view for true and removes it from the layout with GONE for
 * false.
 */
package adapter;

import android.view.View;

/**
 * Binding adapter: shows the view when the value is true, else removes it from the layout.
 */
public class ViewVisibilityAdapter {
  public static void setVisibility(View view, boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
