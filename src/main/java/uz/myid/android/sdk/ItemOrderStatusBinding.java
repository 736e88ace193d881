package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of one order status row on the home tab, item_order_status.
 */
public final class ItemOrderStatusBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final View payButton;

  @NonNull
  public final TextView payButtonText;

  private ItemOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statusTitle,
      @NonNull View payButton, @NonNull TextView payButtonText) {
    this.rootView = rootView;
    this.statusTitle = statusTitle;
    this.payButton = payButton;
    this.payButtonText = payButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusBinding bind(@NonNull View rootView) {
    return new ItemOrderStatusBinding((LinearLayout) rootView, rootView.findViewById(R.id.statusTitle),
        rootView.findViewById(R.id.payButton), rootView.findViewById(R.id.payButtonText));
  }
}
