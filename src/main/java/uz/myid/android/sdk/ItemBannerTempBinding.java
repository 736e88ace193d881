/*
 * Holds the views of one promotion banner (a click area, an image and a title under a FrameLayout
 * root) plus a night-mode flag. inflate creates item_banner_temp and forwards it to bind, which
 * does the lookups once and stores them as public fields. Unlike the product banner there is no
 * subtitle. nightMode is kept for callers and is not read here.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of the promotion banner in the home carousel, item_banner_temp, with its nightMode variable.
 */
public final class ItemBannerTempBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @Nullable
  private ObservableBoolean nightMode;

  /**
   * Reached only through bind. The fields are final, so a binding stays tied to the views it was
   * made with.
   */
  private ItemBannerTempBinding(@NonNull FrameLayout rootView, @NonNull View clickArea, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public void setNightMode(@Nullable ObservableBoolean nightMode) {
    this.nightMode = nightMode;
  }

  @Nullable
  public ObservableBoolean getNightMode() {
    return nightMode;
  }

  @NonNull
  public static ItemBannerTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the view handed to bind is always the
    // banner root.
    View root = inflater.inflate(R.layout.item_banner_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTempBinding bind(@NonNull View rootView) {
    // Each lookup walks the root's subtree once; the layout must contain every id for the fields
    // to hold views.
    return new ItemBannerTempBinding((FrameLayout) rootView, rootView.findViewById(R.id.clickArea), rootView.findViewById(R.id.image), rootView.findViewById(R.id.title));
  }
}
