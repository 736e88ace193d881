/*
 * Wraps the waiting banner's FrameLayout root together with a night-mode flag. No child views are
 * looked up: bind only casts the root, and inflate builds item_banner_remote_wait before calling
 * bind. The flag stays null until setNightMode is called and is only stored.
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
 * Binding of the banner shown while remote identification is checked, item_banner_remote_wait, with its nightMode variable.
 */
public final class ItemBannerRemoteWaitBinding implements ViewBinding2 {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  private ObservableBoolean nightMode;

  /**
   * The root is the only view this binding keeps.
   */
  private ItemBannerRemoteWaitBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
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
  public static ItemBannerRemoteWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_remote_wait, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerRemoteWaitBinding bind(@NonNull View rootView) {
    // Casting is the whole binding step; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ItemBannerRemoteWaitBinding((FrameLayout) rootView);
  }
}
