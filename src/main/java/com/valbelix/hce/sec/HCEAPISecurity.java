/*
 * Holds what the wallet uses from the host app, all fixed at construction: the application, the
 * HTTP client, the consent provider, the listeners for transactions, cards and the wallet, and the
 * host app's id and name. Subclasses supply the SecurityInterface methods, including
 * handleDebugging, which checkSecurity calls when a debugger is connected.
 */
package com.valbelix.hce.sec;

import android.app.Application;
import android.os.Debug;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

/**
 * The wallet API with the host app's parts and its security checks.
 */
public abstract class HCEAPISecurity implements SecurityInterface {
    public final Application application;
    public final HTTPClient httpClient;
    public final TransactionConsentProvider consentProvider;
    public final TransactionListener transactionListener;
    public final CardListener cardListener;
    public final WalletListener walletListener;
    public final String hostAppId;
    public final String appName;

    public HCEAPISecurity(Application application, HTTPClient httpClient, TransactionConsentProvider consentProvider,
                          TransactionListener transactionListener, CardListener cardListener, WalletListener walletListener,
                          String hostAppId, String appName) {
        this.application = application;
        this.httpClient = httpClient;
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.walletListener = walletListener;
        this.hostAppId = hostAppId;
        this.appName = appName;
    }

    /** A debugger attached to the app is reported and handled before the wallet is used. */
    public final void checkSecurity() {
        // The check covers only the moment of the call, so it has to run again each time the
        // wallet is to be checked. With no debugger the method does nothing.
        if (Debug.isDebuggerConnected()) {
            handleDebugging();
        }
    }
}
