/*
 * Holds the views of one item_home_card row. inflate expands the layout without attaching it and
 * passes the result to bind. bind casts the root to FrameLayout and calls the private constructor.
 * The constructor looks up the click area, brand image, badge, name, number and balance views
 * once, so later uses reuse these references instead of searching the tree again.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of one card of the home card carousel, item_home_card: the card inside its click area.
 */
public final class CardItemBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView panText;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceText;

  private CardItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // The @NonNull marks hold only if item_home_card contains every id below, because findViewById
    // returns null for an id it cannot find.
    this.clickArea = rootView.findViewById(R.id.clickArea);
    this.brandImage = rootView.findViewById(R.id.brandImage);
    this.badgeText = rootView.findViewById(R.id.badgeText);
    this.nameText = rootView.findViewById(R.id.nameText);
    this.panText = rootView.findViewById(R.id.panText);
    this.balanceLabel = rootView.findViewById(R.id.balanceLabel);
    this.balanceText = rootView.findViewById(R.id.balanceText);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflated for the parent list without attaching to it (the list attaches its rows). */
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_home_card, parent, false);
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // The cast needs the root to be a FrameLayout; any other view passed here throws
    // ClassCastException.
    return new CardItemBinding((FrameLayout) rootView);
  }
}
