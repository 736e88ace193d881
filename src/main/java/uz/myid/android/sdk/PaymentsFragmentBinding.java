/*
 * Binds the payments tab's layout to typed fields. inflate builds the view from payments_fragment
 * without attaching it, adds it to the parent only when asked, then hands it to bind. bind casts
 * the root to LinearLayout and looks up the search field and the list by id.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import uz.anormobile.retail.R;

/**
 * Binding of the payments tab's layout, payments_fragment.
 */
public final class PaymentsFragmentBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentsSearchInputField;

  @NonNull
  public final RecyclerView recyclerView;

  private PaymentsFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentsSearchInputField,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.paymentsSearchInputField = paymentsSearchInputField;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payments_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsFragmentBinding bind(@NonNull View rootView) {
    // Each cast throws a ClassCastException if the layout's root or those views are of other
    // types.
    return new PaymentsFragmentBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.paymentsSearchInputField),
        (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
