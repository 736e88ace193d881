/*
 * Abstract data-binding holder for a card detail layout. It exposes a root ConstraintLayout, two
 * divider views, three icons and seven text views as final fields, so subclasses and callers reach
 * them without view lookups. The constructor only hands the binding component and root to
 * ViewDataBinding and stores each reference.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CardDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final ImageView iconTertiary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View bottomDivider;

  public static final int NO_ID = 0;

  public CardDetailBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      View divider, ImageView iconPrimary, ImageView iconSecondary, ImageView iconTertiary,
      TextView titleText, TextView subtitleText, TextView amountText, TextView dateText,
      TextView statusText, TextView detailText, TextView extraText, View bottomDivider) {
    // The third argument is the number of observable local fields this binding watches. Zero means
    // no observable variable triggers a rebind through field listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.bottomDivider = bottomDivider;
  }
}
