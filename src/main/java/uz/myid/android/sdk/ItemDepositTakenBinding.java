/*
 * Holds the views of one deposit on the home tab: title, description, percentage, remaining amount
 * and withdrawal amount. inflate builds item_deposit_taken and passes the root to bind. bind looks
 * up the five text views and hands them to the private constructor. layout is the root itself, so
 * anything set on it applies to the whole row.
 */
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
 * Binding of one of the user's deposits on the home tab, item_deposit_taken.
 */
public final class ItemDepositTakenBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textViewDepositTitle;

  @NonNull
  public final TextView textViewDepositDescription;

  @NonNull
  public final TextView textViewPercentage;

  @NonNull
  public final TextView textViewAmountRemainder;

  @NonNull
  public final TextView textViewAmountWithdraw;

  /**
   * Takes views that are already looked up, so the constructor does no searching of its own.
   */
  private ItemDepositTakenBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDepositTitle,
      @NonNull TextView textViewDepositDescription, @NonNull TextView textViewPercentage,
      @NonNull TextView textViewAmountRemainder, @NonNull TextView textViewAmountWithdraw) {
    this.rootView = rootView;
    // Same object as rootView; both names reach the row's LinearLayout.
    this.layout = rootView;
    this.textViewDepositTitle = textViewDepositTitle;
    this.textViewDepositDescription = textViewDepositDescription;
    this.textViewPercentage = textViewPercentage;
    this.textViewAmountRemainder = textViewAmountRemainder;
    this.textViewAmountWithdraw = textViewAmountWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositTakenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deposit_taken, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositTakenBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. Each id is searched in the root's subtree and stored as
    // found.
    return new ItemDepositTakenBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.textViewDepositTitle), rootView.findViewById(R.id.textViewDepositDescription),
        rootView.findViewById(R.id.textViewPercentage), rootView.findViewById(R.id.textViewAmountRemainder),
        rootView.findViewById(R.id.textViewAmountWithdraw));
  }
}
