/*
 * Binds the wallets_big_list page layout. The constructor looks up the fiat carousel, the five
 * action rows and the transactions list once by id. The binding also holds a MainViewModel that
 * the owner sets and reads through its setter and getter. inflate or bind builds the binding, and
 * getRoot returns the page root.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import uz.anormobile.retail.R;
import uz.gallenex.retail.ui.main.MainViewModel;

/**
 * Binding of the wallets page's layout, wallets_big_list: the fiat wallet carousel, the wallet's
 * action rows, its transactions and the main view-model variable.
 */
public final class WalletsBigListBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscreteScrollView rvFiatRecyclerView;

  @NonNull
  public final View linearFillWallet;

  @NonNull
  public final View linearTransfer;

  @NonNull
  public final View linearPayment;

  @NonNull
  public final View linearCardSettings;

  @NonNull
  public final View linearRequisites;

  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * This stays null until setMainViewModel is called, and the binding itself never reads it, so
   * callers of getMainViewModel must handle null.
   */
  @Nullable
  private MainViewModel mainViewModel;

  private WalletsBigListBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.rvFiatRecyclerView = rootView.findViewById(R.id.rv_fiat_recycler_view);
    this.linearFillWallet = rootView.findViewById(R.id.linear_fill_wallet);
    this.linearTransfer = rootView.findViewById(R.id.linear_transfer);
    this.linearPayment = rootView.findViewById(R.id.linear_payment);
    this.linearCardSettings = rootView.findViewById(R.id.linear_card_settings);
    this.linearRequisites = rootView.findViewById(R.id.linear_requisites);
    this.rvTransactions = rootView.findViewById(R.id.rv_transactions);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public MainViewModel getMainViewModel() {
    return mainViewModel;
  }

  public void setMainViewModel(@Nullable MainViewModel mainViewModel) {
    this.mainViewModel = mainViewModel;
  }

  @NonNull
  public static WalletsBigListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The page is inflated unattached so its root gets layout params from parent, then added by
    // hand when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.wallets_big_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletsBigListBinding bind(@NonNull View rootView) {
    return new WalletsBigListBinding(rootView);
  }
}
