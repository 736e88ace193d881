/*
 * Wraps an inflated payments_request_state_view_holder row so callers reach its views through
 * typed fields instead of repeated id lookups. inflate builds the row, adds it to the parent only
 * when asked, then passes it to bind. bind looks up the loading, empty, failed and retry views
 * under the root and hands them with the root to the private constructor. The row's root must be a
 * FrameLayout.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the payments tab's categories request row, payments_request_state_view_holder.
 */
public final class PaymentsRequestStateViewHolderBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingStateViewGroup;

  @NonNull
  public final FrameLayout emptyStateViewGroup;

  @NonNull
  public final LinearLayout failedStateViewGroup;

  @NonNull
  public final View retryView;

  private PaymentsRequestStateViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingStateViewGroup, @NonNull FrameLayout emptyStateViewGroup,
      @NonNull LinearLayout failedStateViewGroup, @NonNull View retryView) {
    this.rootView = rootView;
    this.loadingStateViewGroup = loadingStateViewGroup;
    this.emptyStateViewGroup = emptyStateViewGroup;
    this.failedStateViewGroup = failedStateViewGroup;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsRequestStateViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the row's own root rather than the parent, while the parent still
    // supplies layout params, so bind always receives the row.
    View root = inflater.inflate(R.layout.payments_request_state_view_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsRequestStateViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup is cast to its field's type, and a root that is not a FrameLayout throws
    // ClassCastException.
    return new PaymentsRequestStateViewHolderBinding((FrameLayout) rootView,
        (FrameLayout) rootView.findViewById(R.id.loadingStateViewGroup),
        (FrameLayout) rootView.findViewById(R.id.emptyStateViewGroup),
        (LinearLayout) rootView.findViewById(R.id.failedStateViewGroup),
        rootView.findViewById(R.id.retryView));
  }
}
