/*
 * Gives typed access to the views of a credit status layout and holds two observable visibility
 * flags that callers supply. bind casts the given view to LinearLayout and passes it to the
 * private constructor, which fills each view field by looking up its id under that root; getRoot
 * returns the same root. The two flags stay null until their setters are called, and nothing in
 * this class reads them.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of the credit application's status screen, credit_status (the binder map's
 * CreditStatusBinding). The visibility flags are kept for the screen; no view of this layout shows them.
 */
public final class CreditStatusBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView leftIcon;
  @NonNull public final LinearLayout infoBlock;
  @NonNull public final ImageView value1;
  @NonNull public final TextView value5;
  @NonNull public final TextView value3;
  @NonNull public final TextView label6;
  @NonNull public final LinearLayout seventhRow;
  @NonNull public final TextView value6;
  @NonNull public final FrameLayout footerLayout;

  public ObservableBoolean historyVisible;
  public ObservableBoolean detailsVisible;

  private CreditStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    leftIcon = rootView.findViewById(R.id.leftIcon);
    infoBlock = rootView.findViewById(R.id.infoBlock);
    value1 = rootView.findViewById(R.id.value1);
    value5 = rootView.findViewById(R.id.value5);
    value3 = rootView.findViewById(R.id.value3);
    label6 = rootView.findViewById(R.id.label6);
    seventhRow = rootView.findViewById(R.id.seventhRow);
    value6 = rootView.findViewById(R.id.value6);
    footerLayout = rootView.findViewById(R.id.footerLayout);
  }

  public void setHistoryVisible(ObservableBoolean historyVisible) {
    this.historyVisible = historyVisible;
  }

  public void setDetailsVisible(ObservableBoolean detailsVisible) {
    this.detailsVisible = detailsVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditStatusBinding bind(@NonNull View view) {
    // The cast throws ClassCastException when the view passed in is not a LinearLayout.
    return new CreditStatusBinding((LinearLayout) view);
  }
}
