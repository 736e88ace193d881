/*
 * Binds a small wallet row from item_wallet_small: a FrameLayout root holding a card background,
 * name, number and balance texts, and a check box. inflate inflates without attaching, adds the
 * root to the parent on request and passes it to bind. bind looks up each view and calls the
 * private constructor. The binding only holds references and sets no state or listener.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of a wallet row of the cards page, item_wallet_small.
 */
public final class ItemWalletSmallBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardBackground;

  @NonNull
  public final TextView textViewCardName;

  @NonNull
  public final TextView textViewCardNumber;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final CheckBox checkBoxCard;

  private ItemWalletSmallBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardBackground,
      @NonNull TextView textViewCardName, @NonNull TextView textViewCardNumber,
      @NonNull TextView textViewBalance, @NonNull CheckBox checkBoxCard) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.textViewCardName = textViewCardName;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewBalance = textViewBalance;
    this.checkBoxCard = checkBoxCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated row itself instead of the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.item_wallet_small, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletSmallBinding bind(@NonNull View rootView) {
    // findViewById returns null for an absent id and nothing checks it here, so the @NonNull
    // fields depend on the layout holding all five ids. The root cast throws ClassCastException if
    // the root is not a FrameLayout.
    return new ItemWalletSmallBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.cardBackground), rootView.findViewById(R.id.textViewCardName),
        rootView.findViewById(R.id.textViewCardNumber), rootView.findViewById(R.id.textViewBalance),
        rootView.findViewById(R.id.checkBoxCard));
  }
}
