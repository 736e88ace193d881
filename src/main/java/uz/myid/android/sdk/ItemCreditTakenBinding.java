/*
 * Holds the views of one taken credit on the home tab: title, description, sum, debt amounts, next
 * payment, prepayment, insurance debt and the installment limits container. inflate builds
 * item_credit_taken and hands the root to bind. bind passes that root to the constructor twice,
 * once as the LinearLayout root and once as the view to search. itemLin is the same object as the
 * root, so a listener or visibility set on either affects the whole item.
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
 * Binding of one taken credit on the home tab, item_credit_taken. The root is itemLin.
 */
public final class ItemCreditTakenBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLin;

  @NonNull
  public final TextView textViewCreditTitle;

  @NonNull
  public final TextView textViewCreditDescription;

  @NonNull
  public final TextView textViewSumma;

  @NonNull
  public final LinearLayout linLayTotalDeb;

  @NonNull
  public final TextView textViewAmountWhole;

  @NonNull
  public final TextView textViewAmountRemainder;

  @NonNull
  public final LinearLayout linLayAvLim;

  @NonNull
  public final LinearLayout linearNextPayment;

  @NonNull
  public final TextView textViewWithdrawDate;

  @NonNull
  public final TextView textViewAmountWithdraw;

  @NonNull
  public final LinearLayout linearPREP;

  @NonNull
  public final TextView textViewAmountPrep;

  @NonNull
  public final LinearLayout linInsuranceDebt;

  @NonNull
  public final TextView tvAmountInsuranceDebt;

  @NonNull
  public final LinearLayout installmentLimitsContainer;

  /**
   * When called from bind, both parameters are the same object. Lookups go through view, while
   * rootView fills the root fields.
   */
  private ItemCreditTakenBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    // itemLin aliases the root; it has no lookup of its own.
    this.itemLin = rootView;
    this.textViewCreditTitle = view.findViewById(R.id.textViewCreditTitle);
    this.textViewCreditDescription = view.findViewById(R.id.textViewCreditDescription);
    this.textViewSumma = view.findViewById(R.id.textViewSumma);
    this.linLayTotalDeb = view.findViewById(R.id.linLayTotalDeb);
    this.textViewAmountWhole = view.findViewById(R.id.textViewAmountWhole);
    this.textViewAmountRemainder = view.findViewById(R.id.textViewAmountRemainder);
    this.linLayAvLim = view.findViewById(R.id.linLayAvLim);
    this.linearNextPayment = view.findViewById(R.id.linearNextPayment);
    this.textViewWithdrawDate = view.findViewById(R.id.textViewWithdrawDate);
    this.textViewAmountWithdraw = view.findViewById(R.id.textViewAmountWithdraw);
    this.linearPREP = view.findViewById(R.id.linearPREP);
    this.textViewAmountPrep = view.findViewById(R.id.textViewAmountPrep);
    this.linInsuranceDebt = view.findViewById(R.id.linInsuranceDebt);
    this.tvAmountInsuranceDebt = view.findViewById(R.id.tvAmountInsuranceDebt);
    this.installmentLimitsContainer = view.findViewById(R.id.installmentLimitsContainer);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditTakenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root takes the parent's layout params here but is added below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_credit_taken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditTakenBinding bind(@NonNull View rootView) {
    // Passing rootView twice keeps the cast argument and the search argument the same object. A
    // root that is not a LinearLayout throws ClassCastException.
    return new ItemCreditTakenBinding((LinearLayout) rootView, rootView);
  }
}
