/*
 * Click listener for a toolbar wrapper. It builds one ActionMenuItem from the toolbar's context
 * and title when constructed, and on each click sends that item to the window callback as an
 * options-panel selection.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class OverflowMenuClickListener implements View.OnClickListener {

  public final ToolbarWidgetWrapper toolbar;

  public final ActionMenuItem menuItem;

  public OverflowMenuClickListener(ToolbarWidgetWrapper toolbar) {
    this.toolbar = toolbar;
    this.menuItem = new ActionMenuItem(this.toolbar.mToolbar.getContext(), toolbar.mTitle);
  }

  @Override public void onClick(View view) {
    ToolbarWidgetWrapper toolbar = this.toolbar;
    Window.Callback cb = toolbar.mWindowCallback;
    // Nothing is sent when there is no window callback or when the toolbar's menu has not yet been
    // prepared.
    if (cb != null && toolbar.mMenuPrepared) {
      cb.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, this.menuItem);
    }
  }
}
