/*
 * Callback that hands the MasterExchangeFragment over when an exchange is selected.
 */
package uz.myid.android.sdk;

import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment;

public interface MasterExchangeListener {
  void onExchangeSelected(final MasterExchangeFragment fragment);
}
