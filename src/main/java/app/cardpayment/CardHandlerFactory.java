/*
 * Supplies the host app's CardListener: get calls get on the cardListener field at each call and
 * returns what that field yields at that moment. The other two fields are only stored. create is a
 * shortcut for the constructor and takes the same three arguments in the same order.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The listener that the server's tasks report to.
 */
public final class CardHandlerFactory implements vn1<CardListener> {
    public final FQ3<WalletListener> walletListener;
    public final FQ3<CardListener> cardListener;
    public final LogSettingsFactory settings;

    public CardHandlerFactory(FQ3<WalletListener> walletListener, FQ3<CardListener> cardListener, LogSettingsFactory settings) {
        this.walletListener = walletListener;
        this.cardListener = cardListener;
        this.settings = settings;
    }

    @Override
    public CardListener get() {
        return cardListener.get();
    }

    public static CardHandlerFactory create(FQ3<WalletListener> walletListener, FQ3<CardListener> cardListener, LogSettingsFactory settings) {
        return new CardHandlerFactory(walletListener, cardListener, settings);
    }
}
