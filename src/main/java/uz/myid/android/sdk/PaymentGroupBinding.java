/*
 * Holds the seven views of a merge layout whose root is the parent it is inflated into. inflate
 * attaches the layout's children to that parent, then looks each view up by id beneath it. The
 * binding's root is therefore the caller's own view, not a view the layout created.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import uz.anormobile.retail.R;
import uz.gallenex.uikit.view.other.CategoryThumbs;

/**
 * Binding of payment_group, the merge layout that PaymentGroup inflates into itself.
 */
public final class PaymentGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ShimmerFrameLayout paymentGroupSkeletonShimmer;
  @NonNull
  public final LinearLayout paymentGroupContent;
  @NonNull
  public final TextView paymentGroupTitle;
  @NonNull
  public final TextView paymentGroupText;
  @NonNull
  public final CategoryThumbs paymentGroupPaymentIcons;
  @NonNull
  public final ImageView paymentGroupActionIcon;
  @NonNull
  public final TextView paymentGroupEmpty;

  private PaymentGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree under rootView and returns the first match. A duplicate
    // id elsewhere beneath the parent could bind the wrong view.
    this.paymentGroupSkeletonShimmer = rootView.findViewById(R.id.paymentGroupSkeletonShimmer);
    this.paymentGroupContent = rootView.findViewById(R.id.paymentGroupContent);
    this.paymentGroupTitle = rootView.findViewById(R.id.paymentGroupTitle);
    this.paymentGroupText = rootView.findViewById(R.id.paymentGroupText);
    this.paymentGroupPaymentIcons = rootView.findViewById(R.id.paymentGroupPaymentIcons);
    this.paymentGroupActionIcon = rootView.findViewById(R.id.paymentGroupActionIcon);
    this.paymentGroupEmpty = rootView.findViewById(R.id.paymentGroupEmpty);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the layout into parent, which is its root. */
  @NonNull
  public static PaymentGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the views to parent, which a merge layout requires. Its
    // return value is not used here.
    inflater.inflate(R.layout.payment_group, parent);
    // parent becomes the root, so getRoot returns the view the caller passed in.
    return new PaymentGroupBinding(parent);
  }
}
