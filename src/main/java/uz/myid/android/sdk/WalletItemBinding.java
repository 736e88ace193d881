/*
 * Binds the wallet_item row layout. inflate or bind builds the binding, whose constructor looks up
 * the icon, name, account and amount views once by id and keeps them as fields. getRoot returns
 * the row view.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/** Binding of a wallet row's layout, wallet_item: icon, name, account and amount. */
public final class WalletItemBinding implements ViewBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView accountView;

  @NonNull
  public final TextView amountView;

  private WalletItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.iconView = rootView.findViewById(R.id.icon_view);
    this.nameView = rootView.findViewById(R.id.name_view);
    this.accountView = rootView.findViewById(R.id.account_view);
    this.amountView = rootView.findViewById(R.id.amount_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so it still gets layout params from parent, then added by
    // hand when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    return new WalletItemBinding(rootView);
  }
}
