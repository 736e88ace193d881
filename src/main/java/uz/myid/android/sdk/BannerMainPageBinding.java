/*
 * Holds the main-page banner's image, texts and close button. inflate puts the merge layout's
 * children into the given parent and builds the binding with that parent as root; the constructor
 * finds the four views there itself.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.anormobile.retail.R;

/**
 * Binding of banner_main_page, the merge layout that BannerView inflates into itself.
 */
public final class BannerMainPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView bannerMainPageImg;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final ImageView bannerMainPageButtonClose;

  /**
   * Private and reached only from inflate, so lookups always run after the layout is attached; the
   * found views are stored without any null check.
   */
  private BannerMainPageBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.bannerMainPageImg = rootView.findViewById(R.id.bannerMainPageImg);
    this.title = rootView.findViewById(R.id.title);
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.bannerMainPageButtonClose = rootView.findViewById(R.id.bannerMainPageButtonClose);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout into parent, which is its root. */
  @NonNull
  public static BannerMainPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.banner_main_page, parent);
    return new BannerMainPageBinding(parent);
  }
}
