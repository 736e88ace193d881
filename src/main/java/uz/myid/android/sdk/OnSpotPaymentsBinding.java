/*
 * Holds the on-spot layout's root LinearLayout and five child views found by id. The constructor
 * is private and only stores what it is given, so a binding comes only from bind, which casts the
 * root and each lookup to its view class.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.chips.ChipSelector;
import uz.gallenex.uikit.view.other.LoadingStatus;

/**
 * Binding of the on-spot payments screen's layout, on_spot_payments_fragment.
 */
public final class OnSpotPaymentsBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout; bind casts to it, so any other root class throws
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView imgBack;
  @NonNull public final TextView etSearch;
  @NonNull public final ChipSelector viewChipSelector;
  @NonNull public final LoadingStatus componentLoadingStatus;
  @NonNull public final RecyclerView onSpotPaymentRecyclerView;

  private OnSpotPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextView etSearch, @NonNull ChipSelector viewChipSelector,
      @NonNull LoadingStatus componentLoadingStatus, @NonNull RecyclerView onSpotPaymentRecyclerView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.etSearch = etSearch;
    this.viewChipSelector = viewChipSelector;
    this.componentLoadingStatus = componentLoadingStatus;
    this.onSpotPaymentRecyclerView = onSpotPaymentRecyclerView;
  }

  /**
   * Returns LinearLayout instead of ViewBinding's View, so callers get the concrete root class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnSpotPaymentsBinding bind(@NonNull View rootView) {
    // findViewById gives null for an id absent from the layout, and casting null succeeds, so bind
    // does not fail on a missing child. Only a view of the wrong class throws here.
    return new OnSpotPaymentsBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.imgBack),
        (TextView) rootView.findViewById(R.id.etSearch),
        (ChipSelector) rootView.findViewById(R.id.viewChipSelector),
        (LoadingStatus) rootView.findViewById(R.id.componentLoadingStatus),
        (RecyclerView) rootView.findViewById(R.id.onSpotPaymentRecyclerView));
  }
}
