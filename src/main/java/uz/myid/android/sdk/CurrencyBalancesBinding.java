/*
 * Gives typed access to the currency balances layout. bind casts the root view to LinearLayout,
 * looks up the back button and the items RecyclerView by id, and getRoot returns that root.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uz.anormobile.retail.R;

/**
 * Binding of the currency balances screen's layout, currency_balances.
 */
public final class CurrencyBalancesBinding implements ViewBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  private CurrencyBalancesBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonBack,
      @NonNull RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyBalancesBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout; the lookups are passed
    // on unchecked, so a missing id leaves its field null despite the @NonNull mark.
    return new CurrencyBalancesBinding((LinearLayout) rootView, rootView.findViewById(R.id.buttonBack),
        rootView.findViewById(R.id.itemsRecyclerView));
  }
}
