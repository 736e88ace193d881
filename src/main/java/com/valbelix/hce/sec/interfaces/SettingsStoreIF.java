/*
 * Answers, separately for each card network, whether a wallet has been created for it.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.dao.CardNetwork;

public interface SettingsStoreIF {
  public boolean getWalletCreated(CardNetwork forNetwork);
}
