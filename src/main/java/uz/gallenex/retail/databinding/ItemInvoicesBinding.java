/*
 * Wraps the invoices widget's FrameLayout root. bind casts the root, and the constructor finds the
 * content block, badge, action button and close button once, so they are read from fields.
 */
package uz.gallenex.retail.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of item_invoices, the home screen's invoices widget.
 */
public final class ItemInvoicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout itemContent;
  @NonNull
  public final TextView badgeText;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final ImageView closeButton;

  /**
   * The lookups search only this root and its descendants.
   */
  private ItemInvoicesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.itemContent = rootView.findViewById(R.id.itemContent);
    this.badgeText = rootView.findViewById(R.id.badgeText);
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.closeButton = rootView.findViewById(R.id.closeButton);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoicesBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails this cast with ClassCastException before any lookup
    // is made.
    return new ItemInvoicesBinding((FrameLayout) rootView);
  }
}
