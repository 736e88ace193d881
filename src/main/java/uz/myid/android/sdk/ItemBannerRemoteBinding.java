/*
 * Holds the remote identification banner's FrameLayout root, its click area and a night-mode flag.
 * inflate builds item_banner_remote and passes it to bind, which finds the click area under the
 * root. Callers set and read nightMode; this class only keeps it.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import uz.anormobile.retail.R;

/**
 * Binding of the remote identification banner in the home carousel, item_banner_remote, with its nightMode variable.
 */
public final class ItemBannerRemoteBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickArea;

  @Nullable
  private ObservableBoolean nightMode;

  private ItemBannerRemoteBinding(@NonNull FrameLayout rootView, @NonNull View clickArea) {
    this.rootView = rootView;
    this.clickArea = clickArea;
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
  public static ItemBannerRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_banner_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerRemoteBinding bind(@NonNull View rootView) {
    // Only one child, clickArea, is looked up. The root itself must be a FrameLayout or the cast
    // fails.
    return new ItemBannerRemoteBinding((FrameLayout) rootView, rootView.findViewById(R.id.clickArea));
  }
}
