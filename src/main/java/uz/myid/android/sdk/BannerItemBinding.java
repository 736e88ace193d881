/*
 * Holds the views of the half-image payments banner for a list item. There is no inflate method:
 * callers inflate the layout themselves and pass its root to bind. bind casts that root to
 * CardView and hands the six id lookups straight to the public constructor without checking any of
 * them.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.badge.CashbackBadge;
import uz.gallenex.uikit.view.badge.InstallmentBadge;
import uz.gallenex.uikit.view.textview.AnorTextView;

/**
 * Binding of payments_banner_with_image_half_v1, a payments-tab banner with its image on one half.
 */
public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ImageView img;
  @NonNull
  public final AnorTextView tvSubTitle;
  @NonNull
  public final AnorTextView tvTitle;
  @NonNull
  public final CashbackBadge viewCashback;
  @NonNull
  public final InstallmentBadge viewInstallment;

  /**
   * Public, so code can also build the binding from views it found itself.
   */
  public BannerItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container, @NonNull ImageView img,
      @NonNull AnorTextView tvSubTitle, @NonNull AnorTextView tvTitle, @NonNull CashbackBadge viewCashback,
      @NonNull InstallmentBadge viewInstallment) {
    this.rootView = rootView;
    this.container = container;
    this.img = img;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewCashback = viewCashback;
    this.viewInstallment = viewInstallment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // The root must be the CardView itself or the cast throws ClassCastException; a view absent
    // from the layout reaches its field as whatever findViewById gives, with no exception here.
    return new BannerItemBinding((CardView) rootView, rootView.findViewById(R.id.container), rootView.findViewById(R.id.img),
        rootView.findViewById(R.id.tv_subTitle), rootView.findViewById(R.id.tv_title),
        rootView.findViewById(R.id.view_cashback), rootView.findViewById(R.id.view_installment));
  }
}
