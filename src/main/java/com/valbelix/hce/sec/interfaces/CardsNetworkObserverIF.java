/*
 * Gives the CardsNetworkAPIIF for a given network, accepts push cookies tagged with a network, and
 * exposes initialization and wallet-created state.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.dao.CardNetwork;

public interface CardsNetworkObserverIF {
  public boolean isNotInitialized();

  public CardsNetworkAPIIF api(CardNetwork forNetwork);

  public void processPush(String cookie, CardNetwork network);

  public boolean isWalletCreated();
}
