/*
 * Host-facing entry point that builds one CardWallet from the host's Application, HTTP client,
 * listeners and private key, then forwards every call to it with the arguments unchanged, adding
 * no logic of its own. Each method returns exactly what the matching CardWallet method returns, so
 * behaviour, threading and errors all come from that wallet. Several methods declare
 * RuntimeException, which does not oblige callers to catch anything.
 */
package com.quatalin.hce;

import android.app.Application;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.hce.wallet.WalletCreator;

import app.cardpayment.CardWallet;

import java.util.List;

/** this is the class which the host app will construct to work with
 * the SDK.
 */
public final class HCEAPI {
  /**
   * Public and final, so the host can call CardWallet directly and bypass these wrappers, but
   * cannot swap it out after construction.
   */
  public final CardWallet core;
  
  
  public HCEAPI(Application application, HTTPClient httpClient,
      TransactionConsentProvider transactionConsetProvider, TransactionListener transactionListener, 
      CardListener cardListener, WalletListener walletListener, String privateKey) {
    // The trailing empty string fills a further CardWallet argument that hosts cannot set through
    // this constructor.
    core = new CardWallet(application, httpClient,
        transactionConsetProvider, transactionListener, cardListener, walletListener, privateKey, "");        
  }
  
  
  public void addCard(String cardNumber, String expiryDate, String cvv,
      String nameOnCard, String userId, String terminalId, String walletId,
      CardNetwork forNetwork) throws RuntimeException {
    core.addCard(cardNumber, expiryDate, cvv, nameOnCard, userId, terminalId, walletId, forNetwork);
  }

  /**
   * Maps to initializeWallet; the name differs from the wallet's own method.
   */
  public void initialize() throws RuntimeException {
    core.initializeWallet();
  }

  public CardStatus getCardStatus(HCECard card) {
    return core.getCardStatus(card);
  }
  
  public boolean isApplicationDefaultForContactless() {
    return core.isDefaultForContactless();
  }
  
  /** remove all cards from the wallet */
  public void deleteCards() {
    // Delegates to clearWallet, which is a different call from deleteWallet below.
    core.clearWallet();
  }
  
  public void deleteWallet() {
    core.deleteWallet();
  }

  public boolean isWalletCreated() {
    return core.isWalletCreated();
  }


  public String getWalletId() {
    return core.getWalletId();
  }

  public WalletCreator buildWalletCreator(String bridgeHost, String applicationId) {
    // Delegates to createWallet2 and hands back the resulting WalletCreator; the wallet method's
    // name does not match this one.
    return core.createWallet2(bridgeHost, applicationId);
  }

  public void onIntegrityCheckFail() {
    core.handleIntegrityFailure();
  }

  public List<HCECard> getCards() {
    return core.getCards();
  }

  public HCECardDetails getCardDetails(HCECard card) {
    // Delegates to fetchCardDetails, whose name differs from this method's.
    return core.fetchCardDetails(card);
  }

  public void processPushNotification(String token) throws RuntimeException {
    core.processPush(token);
  }

  public void suspendCard(HCECard card) {
    core.suspendCard(card);
  }

  public void resumeCard(HCECard card) {
    core.resumeCard(card);
  }

  public void replenishCard(HCECard card) {
    core.replenishCard(card);
  }

  public void removeCard(HCECard card) {
    core.removeCard(card);
  }

  public void startContactlessPayment(HCECard card, String userId) {
    core.startContactlessPayment(card, userId);
  }

  public void stopContactlessPayment() {
    core.stopContactlessPayment();
  }

}
