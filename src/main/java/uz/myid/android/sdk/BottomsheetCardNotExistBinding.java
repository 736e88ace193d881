/*
 * Holds the root and two buttons of a no-card sheet that is already inflated. There is no inflate
 * or bind, so the caller finds the views and passes them to the public constructor.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the "no card" sheet, bottomsheet_card_not_exist: its two buttons.
 */
public final class BottomsheetCardNotExistBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView btnAddCard;
  @NonNull public final TextView btnOrderCard;

  public BottomsheetCardNotExistBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddCard,
      @NonNull TextView btnOrderCard) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.btnOrderCard = btnOrderCard;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
