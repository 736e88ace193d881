package app.cardpayment;

import android.app.Application;

import com.valbelix.hce.sec.SecurityInterface;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.regex.Pattern;

/**
 * The host app's parts that the wallet component hands out: its application, HTTP client and listeners.
 */
public final class AppComponent {
    public final Application application;
    public final ErrorMappingHTTPClient httpClient;
    public final TransactionConsentProvider consentProvider;
    public final TransactionListener transactionListener;
    public final CardListener cardListener;
    public final WalletListener walletListener;
    public final SecurityInterface security;
    /** The result code that a 200 answer of the server carries; zero means success. */
    public final Pattern resultCodePattern = Pattern.compile("\"resultCode\"\\s*:\\s*\"?(-?\\d+)");
    /** The HTTP status that stands for a failed result code. */
    public final Pattern statusCodePattern = Pattern.compile("\"statusCode\"\\s*:\\s*\"?([1-5]\\d\\d)\\b");

    public AppComponent(Application application, HTTPClient httpClient, TransactionConsentProvider consentProvider,
                        TransactionListener transactionListener, CardListener cardListener, WalletListener walletListener,
                        SecurityInterface security) {
        this.application = application;
        this.httpClient = new ErrorMappingHTTPClient(this, httpClient);
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.walletListener = walletListener;
        this.security = security;
    }
}
