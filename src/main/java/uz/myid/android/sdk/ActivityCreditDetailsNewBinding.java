/*
 * Wraps an already inflated credit details layout: the private constructor looks up each child
 * view by id once, and callers reach the views through the public fields, with getRoot giving back
 * the root layout. Only bind creates an instance, so the layout must be inflated elsewhere before
 * this binding exists.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uz.anormobile.retail.R;

/**
 * Binding of the credit details screen, sub_credit_details: header, the credit's card
 * (itemCreditBig), its actions and its monitoring list.
 */
public final class ActivityCreditDetailsNewBinding implements ViewBinding2 {
  /**
   * The root that bind casts to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ImageView imageViewBack;
  @NonNull public final TextView textViewTitle;
  @NonNull public final ItemCreditBigBinding itemCreditBig;
  @NonNull public final LinearLayout linLayDevelopment;
  @NonNull public final TextView tvDevelopment;
  @NonNull public final LinearLayout linearRepay;
  @NonNull public final TextView tvRepay;
  @NonNull public final LinearLayout btnTransfer;
  @NonNull public final ImageView transferBtnIcon;
  @NonNull public final TextView tvTransfer;
  @NonNull public final LinearLayout btnGraph;
  @NonNull public final TextView tvGraph;
  @NonNull public final LinearLayout linearCreditSettings;
  @NonNull public final TextView tvCreditSettings;
  @NonNull public final View btnPay;
  @NonNull public final ProgressBar progressBarMonitoring;
  @NonNull public final RecyclerView recyclerViewMonitoring;

  private ActivityCreditDetailsNewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup searches the whole subtree under the root, so these ids must be unique within
    // the layout for the fields to reach the intended views.
    imageViewBack = rootView.findViewById(R.id.imageViewBack);
    textViewTitle = rootView.findViewById(R.id.textViewTitle);
    // The credit card block is an included layout, so it gets its own binding built from the view
    // found under itemCreditBig rather than a plain view field.
    itemCreditBig = ItemCreditBigBinding.bind(rootView.findViewById(R.id.itemCreditBig));
    linLayDevelopment = rootView.findViewById(R.id.linLayDevelopment);
    tvDevelopment = rootView.findViewById(R.id.tvDevelopment);
    linearRepay = rootView.findViewById(R.id.linearRepay);
    tvRepay = rootView.findViewById(R.id.tvRepay);
    btnTransfer = rootView.findViewById(R.id.btnTransfer);
    transferBtnIcon = rootView.findViewById(R.id.transferBtnIcon);
    tvTransfer = rootView.findViewById(R.id.tvTransfer);
    btnGraph = rootView.findViewById(R.id.btnGraph);
    tvGraph = rootView.findViewById(R.id.tvGraph);
    linearCreditSettings = rootView.findViewById(R.id.linearCreditSettings);
    tvCreditSettings = rootView.findViewById(R.id.tvCreditSettings);
    // btnPay is typed as a plain View, so only View methods are available on it without a cast.
    btnPay = rootView.findViewById(R.id.btnPay);
    progressBarMonitoring = rootView.findViewById(R.id.progressBarMonitoring);
    recyclerViewMonitoring = rootView.findViewById(R.id.recyclerViewMonitoring);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditDetailsNewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given view is not a LinearLayout.
    return new ActivityCreditDetailsNewBinding((LinearLayout) rootView);
  }
}
