/*
 * Binds one order-status row and colours its status text from two observable flags. bind looks up
 * the views and passes them to the private constructor, which saves the status text's original
 * colours. setIsSuccess and setIsWarning swap the observed flag, and one shared callback calls
 * renderStatus when either flag changes. Success wins over warning, and with neither set the saved
 * colours return. tvStatus, paymentButton and layoutOrder are aliases of statusTitle, payButton
 * and the root.
 */
package uz.myid.android.sdk;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of one order status row on the home tab, item_order_status. The status line is also
 * reached as tvStatus and the pay button as paymentButton; isSuccess and isWarning colour the status.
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

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View paymentButton;

  /**
   * Holds the full ColorStateList, not a single int, so renderStatus can restore state-dependent
   * colours from the layout.
   */
  @NonNull
  private final ColorStateList defaultStatusColors;

  @Nullable
  private ObservableBoolean isSuccess;

  @Nullable
  private ObservableBoolean isWarning;

  /**
   * One callback serves both flags. It ignores which flag fired and re-renders from both current
   * values.
   */
  private final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      renderStatus();
    }
  };

  private ItemOrderStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statusTitle,
      @NonNull View payButton, @NonNull TextView payButtonText, @NonNull TextView tvTitle,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.statusTitle = statusTitle;
    this.payButton = payButton;
    this.payButtonText = payButtonText;
    this.layoutOrder = rootView;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
    this.tvStatus = statusTitle;
    this.paymentButton = payButton;
    // Must be captured before any setter calls renderStatus; otherwise the saved default would
    // already be green or red.
    this.defaultStatusColors = statusTitle.getTextColors();
  }

  /** A successful status shows in green; the status follows later changes of the value. */
  public void setIsSuccess(@Nullable ObservableBoolean isSuccess) {
    // Unregistering from the previous flag stops a replaced flag from still re-rendering this row.
    if (this.isSuccess != null) this.isSuccess.removeOnPropertyChangedCallback(statusCallback);
    this.isSuccess = isSuccess;
    if (isSuccess != null) isSuccess.addOnPropertyChangedCallback(statusCallback);
    // Renders at once so the colour matches the new flag without waiting for a change. Passing
    // null drops that flag from the decision.
    renderStatus();
  }

  /** A status that needs the user's attention shows in red; it follows later changes of the value. */
  public void setIsWarning(@Nullable ObservableBoolean isWarning) {
    if (this.isWarning != null) this.isWarning.removeOnPropertyChangedCallback(statusCallback);
    this.isWarning = isWarning;
    if (isWarning != null) isWarning.addOnPropertyChangedCallback(statusCallback);
    renderStatus();
  }

  private void renderStatus() {
    // Example: success true and warning true gives green, because success is checked first.
    // Success false and warning true gives red.
    if (isSuccess != null && isSuccess.get()) {
      tvStatus.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.green));
    } else if (isWarning != null && isWarning.get()) {
      tvStatus.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.red));
    } else {
      // Restores the colour list saved at construction.
      tvStatus.setTextColor(defaultStatusColors);
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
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
    // findViewById returns null for an absent id and nothing checks it here, so the @NonNull
    // fields depend on the layout holding every id. The root cast throws ClassCastException if the
    // root is not a LinearLayout.
    return new ItemOrderStatusBinding((LinearLayout) rootView, rootView.findViewById(R.id.statusTitle),
        rootView.findViewById(R.id.payButton), rootView.findViewById(R.id.payButtonText),
        rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.tvDate));
  }
}
