/*
 * Wraps the banner widget's five views so callers reach them as fields. inflate adds the merge
 * layout's children straight into the given parent and then hands that parent to bind, so the
 * parent is the root. bind looks each view up by id in a fixed order and stops at the first one
 * absent, throwing a NullPointerException that names that id's resource. The private constructor
 * is reached only after all five are found.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.textview.AnorTextView;

/**
 * Binding of the banner widget's layout, ui_widget_banner (a merge layout).
 */
public final class BannerBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnorTextView title;

  @NonNull
  public final AnorTextView subtitle;

  @NonNull
  public final AnorTextView text;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView closeButton;

  /**
   * Private, so every instance comes from bind and holds five views that were all found.
   */
  private BannerBinding(@NonNull View rootView, @NonNull AnorTextView title, @NonNull AnorTextView subtitle, @NonNull AnorTextView text, @NonNull ImageView image, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.text = text;
    this.image = image;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it must be inflated into a parent; this
    // two-argument call attaches to parent, which bind then searches.
    inflater.inflate(R.layout.ui_widget_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    AnorTextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    AnorTextView subtitle = rootView.findViewById(R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.subtitle)));
    }
    AnorTextView text = rootView.findViewById(R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.text)));
    }
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image)));
    }
    ImageView closeButton = rootView.findViewById(R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.closeButton)));
    }
    return new BannerBinding(rootView, title, subtitle, text, image, closeButton);
  }
}
