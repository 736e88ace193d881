/*
 * Binds the merchant payment cheque's layout, merchant_pay_cheque, to typed fields. `inflate`
 * inflates it without attaching, adds it to the parent only when asked, then hands the root to
 * `bind`. `bind` looks up the six views by id and passes them, in a fixed order, to the
 * constructor, which casts each to its field's type.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the merchant payment cheque's layout, merchant_pay_cheque.
 */
public final class MerchantPayChequeBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView savedChequeContent;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final LinearLayout preview;

  @NonNull
  public final Button btnChequeDownload;

  @NonNull
  public final Button btnChequeShare;

  @NonNull
  public final Button goHome;

  /**
   * The array's order must match the order `bind` builds it in; a different order casts a view to
   * the wrong type or sets the wrong field.
   */
  private MerchantPayChequeBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.savedChequeContent = (ScrollView) views[0];
    this.textViewAmount = (TextView) views[1];
    this.preview = (LinearLayout) views[2];
    this.btnChequeDownload = (Button) views[3];
    this.btnChequeShare = (Button) views[4];
    this.goHome = (Button) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantPayChequeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so the root joins the parent only through `addView` below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.merchant_pay_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantPayChequeBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout.
    return new MerchantPayChequeBinding((LinearLayout) rootView, new View[] {
        rootView.findViewById(R.id.savedChequeContent),
        rootView.findViewById(R.id.textViewAmount),
        rootView.findViewById(R.id.preview),
        rootView.findViewById(R.id.btnChequeDownload),
        rootView.findViewById(R.id.btnChequeShare),
        rootView.findViewById(R.id.goHome)
    });
  }
}
