/*
 * Gathers the wallet options sheet's views, each found by id once so callers reach them as fields.
 * These are the title, the rename row, the autopay row with its description and the credit autopay
 * row. inflate builds the layout and passes its root to bind, which hands the views to the private
 * constructor. getRoot returns the root to show.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the wallet options sheet's layout, bottomsheet_settings_wallet: its title, rename row
 * and auto-payment rows.
 */
public final class BottomsheetSettingsWalletBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View linearRename;

  @NonNull
  public final View linearAutoPay;

  /**
   * Typed TextView like textTitle, so bind throws ClassCastException if text_auto_pay_description
   * is some other view; the rows typed View accept any view.
   */
  @NonNull
  public final TextView textAutoPayDescription;

  @NonNull
  public final View linearCreditAutoPay;

  private BottomsheetSettingsWalletBinding(@NonNull View rootView, @NonNull TextView textTitle, @NonNull View linearRename, @NonNull View linearAutoPay, @NonNull TextView textAutoPayDescription, @NonNull View linearCreditAutoPay) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.linearRename = linearRename;
    this.linearAutoPay = linearAutoPay;
    this.textAutoPayDescription = textAutoPayDescription;
    this.linearCreditAutoPay = linearCreditAutoPay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSettingsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the layout's own root, which bind needs. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_settings_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSettingsWalletBinding bind(@NonNull View rootView) {
    return new BottomsheetSettingsWalletBinding(rootView,
        rootView.findViewById(R.id.text_title),
        rootView.findViewById(R.id.linear_rename),
        rootView.findViewById(R.id.linear_auto_pay),
        rootView.findViewById(R.id.text_auto_pay_description),
        rootView.findViewById(R.id.linear_credit_auto_pay));
  }
}
