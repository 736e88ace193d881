/*
 * Wraps the inflated item_installment layout, whose root is a FrameLayout, in a binding object.
 * inflate builds the view tree and hands it to bind, which casts the root. getRoot returns that
 * same view, the only view the binding holds.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of one installment product offer on the home tab, item_installment.
 */
public final class ItemInstallmentBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  private ItemInstallmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout params and makes the
    // inflater return the row itself. Attaching, when asked for, is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_installment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ItemInstallmentBinding((FrameLayout) rootView);
  }
}
