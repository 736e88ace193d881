/*
 * Holds typed references to the payment_screen views so the merchant payment screen can reach them
 * without lookups: inflate builds the view tree, bind finds each view by id into an array, and the
 * private constructor casts every array slot to its field by position. The array built in bind and
 * the indices read in the constructor must keep the same order; a slot moved in one but not the
 * other casts the wrong view, failing with ClassCastException or landing in the wrong field.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.anormobile.retail.R;

/**
 * Binding of the merchant payment screen's layout, payment_screen.
 */
public final class PaymentScreenBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ProgressBar loadingContent;

  @NonNull
  public final LinearLayout failedContent;

  @NonNull
  public final ImageView failureIcon;

  @NonNull
  public final TextView failureTitle;

  @NonNull
  public final TextView failureMessage;

  @NonNull
  public final Button toHomeButton;

  @NonNull
  public final LinearLayout payContent;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout constraintReceiverCard;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView cardHolderText;

  @NonNull
  public final TextView cardBalanceText;

  @NonNull
  public final ProgressBar cardLoading;

  @NonNull
  public final TextView textErrorSelectedCard;

  @NonNull
  public final Button payButton;

  /**
   * Index i of views becomes the i-th field; for example views[14], the constraintReceiverCard
   * lookup, is cast to ConstraintLayout.
   */
  private PaymentScreenBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imageViewMenu = (ImageView) views[0];
    this.loadingContent = (ProgressBar) views[1];
    this.failedContent = (LinearLayout) views[2];
    this.failureIcon = (ImageView) views[3];
    this.failureTitle = (TextView) views[4];
    this.failureMessage = (TextView) views[5];
    this.toHomeButton = (Button) views[6];
    this.payContent = (LinearLayout) views[7];
    this.logoImage = (ImageView) views[8];
    this.titleText = (TextView) views[9];
    this.amountText = (TextView) views[10];
    this.feeText = (TextView) views[11];
    this.commissionText = (TextView) views[12];
    this.totalText = (TextView) views[13];
    this.constraintReceiverCard = (ConstraintLayout) views[14];
    this.cardIcon = (ImageView) views[15];
    this.cardNumberText = (TextView) views[16];
    this.cardHolderText = (TextView) views[17];
    this.cardBalanceText = (TextView) views[18];
    this.cardLoading = (ProgressBar) views[19];
    this.textErrorSelectedCard = (TextView) views[20];
    this.payButton = (Button) views[21];
  }

  /**
   * Returns the LinearLayout root that inflate or bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; with true LayoutInflater would
    // return the parent instead, which bind could not read as a LinearLayout.
    View root = inflater.inflate(R.layout.payment_screen, parent, false);
    // parent is passed above for its layout params and must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each id is expected in its tree, since findViewById gives
   * null for an id it cannot find.
   */
  @NonNull
  public static PaymentScreenBinding bind(@NonNull View rootView) {
    return new PaymentScreenBinding((LinearLayout) rootView, new View[] {
        rootView.findViewById(R.id.imageViewMenu),
        rootView.findViewById(R.id.loadingContent),
        rootView.findViewById(R.id.failedContent),
        rootView.findViewById(R.id.failureIcon),
        rootView.findViewById(R.id.failureTitle),
        rootView.findViewById(R.id.failureMessage),
        rootView.findViewById(R.id.toHomeButton),
        rootView.findViewById(R.id.payContent),
        rootView.findViewById(R.id.logoImage),
        rootView.findViewById(R.id.titleText),
        rootView.findViewById(R.id.amountText),
        rootView.findViewById(R.id.feeText),
        rootView.findViewById(R.id.commissionText),
        rootView.findViewById(R.id.totalText),
        rootView.findViewById(R.id.constraintReceiverCard),
        rootView.findViewById(R.id.cardIcon),
        rootView.findViewById(R.id.cardNumberText),
        rootView.findViewById(R.id.cardHolderText),
        rootView.findViewById(R.id.cardBalanceText),
        rootView.findViewById(R.id.cardLoading),
        rootView.findViewById(R.id.textErrorSelectedCard),
        rootView.findViewById(R.id.payButton)
    });
  }
}
