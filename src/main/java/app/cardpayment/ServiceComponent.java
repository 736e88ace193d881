package app.cardpayment;

import com.valbelix.cbp.transaction.state.TransactionStateHandler;
import com.valbelix.hce.sec.SecurityInterface;
import com.quatalin.hce.internal.HceService;

/**
 * The wallet SDK's component: injects the wallet (W), the payment service and the transaction state.
 */
public interface ServiceComponent<W extends SecurityInterface> {
    void injectDependencies(W instance);

    void injectCardDependencies(HceService instance);

    void injectTransactionDependencies(TransactionStateHandler instance);

    String getWalletId();

    /** The SDK version that requests to the server carry. */
    default String getVersion() {
        return "1.0";
    }
}
