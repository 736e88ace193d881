/*
 * Holds the saved-payments layout's root and three child views looked up by id at construction,
 * and exposes the pull-to-refresh view under two field names.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of sub_saved_payments, the list of all saved payments (SavedPaymentsFragment).
 */
public final class SubSavedPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The same view as swipeRefresh, under the name RefreshOnUpdate reads. */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SubSavedPaymentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.actionButton = rootView.findViewById(R.id.actionButton);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    // Both fields reference one SwipeRefreshLayout, so a listener or refreshing state set through
    // either applies to the other.
    this.swipeRefreshLayout = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubSavedPaymentsBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new SubSavedPaymentsBinding((LinearLayout) view);
  }
}
