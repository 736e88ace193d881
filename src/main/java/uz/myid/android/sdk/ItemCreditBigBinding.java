/*
 * Holds the views of the taken credit's card: name, status, start date, debt totals, available
 * limit, next withdrawal, prepayment and insurance debt. bind casts the given root to
 * LinearLayout, and the constructor looks up every child once so callers can fill the fields
 * directly. There is no inflate, so the view must already be inflated from item_credit_big.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import uz.anormobile.retail.R;

/**
 * Binding of the taken credit's card on the credit details screen, item_credit_big.
 */
public final class ItemCreditBigBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView textViewCreditName;
  @NonNull public final TextView textViewStatus;
  @NonNull public final TextView textViewStartDate;
  @NonNull public final LinearLayout linLayTotalDeb;
  @NonNull public final TextView textViewAmountWhole;
  @NonNull public final TextView textViewAmountRemainder;
  @NonNull public final LinearLayout linLayAvLim;
  @NonNull public final LinearLayout installmentLimitsContainer;
  @NonNull public final LinearLayout linLayLimitEndDate;
  @NonNull public final TextView tvAvLimitDateAmount;
  @NonNull public final TextView textViewWithdrawDate;
  @NonNull public final TextView textViewAmountWithdraw;
  @NonNull public final LinearLayout linearPREP;
  @NonNull public final TextView textViewAmountPrep;
  @NonNull public final LinearLayout linInsuranceDebt;
  @NonNull public final TextView tvAmountInsuranceDebt;

  /**
   * Lookups happen here rather than in bind, so the constructor needs only the root. Each lookup
   * searches the root's subtree.
   */
  private ItemCreditBigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // These fields hold whatever findViewById returns, so the layout must contain each id for its
    // field to hold a view.
    textViewCreditName = rootView.findViewById(R.id.textViewCreditName);
    textViewStatus = rootView.findViewById(R.id.textViewStatus);
    textViewStartDate = rootView.findViewById(R.id.textViewStartDate);
    linLayTotalDeb = rootView.findViewById(R.id.linLayTotalDeb);
    textViewAmountWhole = rootView.findViewById(R.id.textViewAmountWhole);
    textViewAmountRemainder = rootView.findViewById(R.id.textViewAmountRemainder);
    linLayAvLim = rootView.findViewById(R.id.linLayAvLim);
    installmentLimitsContainer = rootView.findViewById(R.id.installmentLimitsContainer);
    linLayLimitEndDate = rootView.findViewById(R.id.linLayLimitEndDate);
    tvAvLimitDateAmount = rootView.findViewById(R.id.tvAvLimitDateAmount);
    textViewWithdrawDate = rootView.findViewById(R.id.textViewWithdrawDate);
    textViewAmountWithdraw = rootView.findViewById(R.id.textViewAmountWithdraw);
    linearPREP = rootView.findViewById(R.id.linearPREP);
    textViewAmountPrep = rootView.findViewById(R.id.textViewAmountPrep);
    linInsuranceDebt = rootView.findViewById(R.id.linInsuranceDebt);
    tvAmountInsuranceDebt = rootView.findViewById(R.id.tvAmountInsuranceDebt);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to create the binding; a root that is not a LinearLayout throws
   * ClassCastException.
   */
  @NonNull
  public static ItemCreditBigBinding bind(@NonNull View rootView) {
    return new ItemCreditBigBinding((LinearLayout) rootView);
  }
}
