/*
 * Holds typed references to the views of the cashback raise layout, so a screen reads fields
 * instead of searching the tree again. Callers go through inflate or bind: inflate builds the
 * layout and hands its root to bind, which calls the private constructor, where each view is
 * fetched by id once. The wallet and receiver rows are included layouts wrapped in their own
 * binding classes.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import uz.anormobile.retail.R;
import uz.gallenex.legacy.lb.LoadingButton;

/** The views of fragment_payment_cashback_raise: the cashback wallet, the receiver, the amount and the send button. */
public final class FragmentPaymentCashbackRaiseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ItemCashbackSourceBinding containerWallet;

  @NonNull
  public final WalletItemBinding containerReceiver;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textAmountToPay;

  @NonNull
  public final TextView textAmountCommission;

  @NonNull
  public final TextView textAmountWhole;

  @NonNull
  public final LoadingButton buttonSend;

  private FragmentPaymentCashbackRaiseBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // ViewCompat.requireViewById throws IllegalArgumentException when the id is absent under
    // rootView, so a layout lacking any of these views fails while the binding is built rather
    // than leaving a null field behind the @NonNull mark.
    this.toolbar = ViewCompat.requireViewById(rootView, R.id.toolbar);
    // The included row's root is found here and handed to ItemCashbackSourceBinding.bind, giving a
    // nested binding for that row; containerReceiver does the same with WalletItemBinding.
    this.containerWallet = ItemCashbackSourceBinding.bind(ViewCompat.requireViewById(rootView, R.id.containerWallet));
    this.containerReceiver = WalletItemBinding.bind(ViewCompat.requireViewById(rootView, R.id.containerReceiver));
    this.editAmount = ViewCompat.requireViewById(rootView, R.id.editAmount);
    this.tabs = ViewCompat.requireViewById(rootView, R.id.tabs);
    this.textAmountToPay = ViewCompat.requireViewById(rootView, R.id.textAmountToPay);
    this.textAmountCommission = ViewCompat.requireViewById(rootView, R.id.textAmountCommission);
    this.textAmountWhole = ViewCompat.requireViewById(rootView, R.id.textAmountWhole);
    this.buttonSend = ViewCompat.requireViewById(rootView, R.id.buttonSend);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCashbackRaiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root;
    // attaching happens separately, only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_payment_cashback_raise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCashbackRaiseBinding bind(@NonNull View rootView) {
    return new FragmentPaymentCashbackRaiseBinding(rootView);
  }
}
