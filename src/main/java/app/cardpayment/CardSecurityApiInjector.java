/*
 * Fills the dependency fields of a CardWallet. The constructor keeps thirteen wrapped values.
 * injectFields calls get() on each one and assigns the result through a static setter, one field
 * at a time, in a fixed order that ends with the card manager. injectMembers casts its argument to
 * CardWallet first, so any other object causes a ClassCastException before any field is set. The
 * static setters can also be used alone to replace a single field, for example in a test.
 */
package app.cardpayment;

import android.content.Context;

import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;

import uz.myid.android.sdk.CK2;
import uz.myid.android.sdk.FQ3;

/**
 * Вспомогательный класс для создания инъекций.
 */
public final class CardSecurityApiInjector implements CK2<CardWallet> {

    public final FQ3<Context> contextProvider;

    /**
     * Unwrapped into CardWallet.tokenStore, which has the type HceConfig.
     */
    public final FQ3<HceConfig> tokenStoreProvider;
    public final FQ3<Logger2> logProvider;
    /**
     * Unwrapped into CardWallet.walletManager, an ApiFactory.
     */
    public final FQ3<ApiFactory> walletStoreProvider;
    /**
     * Unwrapped into CardWallet.dataStore, a CardStore.
     */
    public final FQ3<CardStore> dataStoreProvider;
    public final FQ3<AddCardHelper> addCardHelperProvider;

    public final FQ3<KeyRolloverWrapper> keyRolloverProvider;
    public final FQ3<CardSessionManager> contactlessProvider;
    /**
     * Unwrapped into CardWallet.paymentInitializer. CardWallet's constructor calls setCallback on
     * it right after injection.
     */
    public final FQ3<WalletCreator2> paymentInitializerProvider;
    /**
     * Unwrapped into CardWallet.cardStore, a CardStateStore, which processPush uses.
     */
    public final FQ3<CardStateStore> cardStoreProvider;

    public final FQ3<WalletCallbacks> walletCallbacksProvider;
    public final FQ3<SecurityServiceClientIF> securityClientProvider;

    /**
     * Unwrapped into CardWallet.cardManager, which resumeCard uses to look up a card id.
     */
    public final FQ3<BaseCardNetworkApi> cardManagerProvider;


    public CardSecurityApiInjector(FQ3<Context> contextProvider,

                            FQ3<HceConfig> tokenStoreProvider,
                            FQ3<Logger2> logProvider,
                            FQ3<ApiFactory> walletStoreProvider,
                            FQ3<CardStore> dataStoreProvider,
                            FQ3<AddCardHelper> addCardHelperProvider,

                            FQ3<KeyRolloverWrapper> keyRolloverProvider,
                            FQ3<CardSessionManager> contactlessProvider,
                            FQ3<WalletCreator2> paymentInitializerProvider,
                            FQ3<CardStateStore> cardStoreProvider,

                            FQ3<WalletCallbacks> walletCallbacksProvider,
                            FQ3<SecurityServiceClientIF> securityClientProvider,
                            FQ3<BaseCardNetworkApi> cardManagerProvider) {
        this.contextProvider = contextProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.logProvider = logProvider;
        this.walletStoreProvider = walletStoreProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.addCardHelperProvider = addCardHelperProvider;
        this.keyRolloverProvider = keyRolloverProvider;
        this.contactlessProvider = contactlessProvider;
        this.paymentInitializerProvider = paymentInitializerProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.walletCallbacksProvider = walletCallbacksProvider;
        this.securityClientProvider = securityClientProvider;
        this.cardManagerProvider = cardManagerProvider;
    }

    /**
     * Each get() runs just before its assignment. If one throws, the fields assigned before it
     * stay set and the ones after it keep their old values.
     */
    public void injectFields(CardWallet instance) {
        injectContext(instance, contextProvider.get());
        injectTokenStore(instance, tokenStoreProvider.get());
        injectLogger(instance, logProvider.get());
        injectWalletManager(instance, walletStoreProvider.get());
        injectDataStore(instance, dataStoreProvider.get());
        injectAddCardHelper(instance, addCardHelperProvider.get());
        injectKeyRollover(instance, keyRolloverProvider.get());
        injectContactlessManager(instance, contactlessProvider.get());
        injectPaymentInitializer(instance, paymentInitializerProvider.get());
        injectCardStore(instance, cardStoreProvider.get());
        injectWalletCallbacks(instance, walletCallbacksProvider.get());
        injectSecurityClient(instance, securityClientProvider.get());
        injectCardManager(instance, cardManagerProvider.get());
    }

    public void injectMembers(Object o) {
        // The cast happens before any field is set, so a wrong type leaves the instance untouched.
        injectFields((CardWallet) o);
    }

    /**
     * The parameter is named like its class, so CardWallet.context here refers to the instance
     * field of the argument, not to a static member. The same holds for every setter below.
     */
    public static void injectContext(CardWallet CardWallet, Context context) {
        CardWallet.context = context;
    }

    public static void injectTokenStore(CardWallet CardWallet, HceConfig tokenStore) {
        CardWallet.tokenStore = tokenStore;
    }

    public static void injectLogger(CardWallet CardWallet, Logger2 logger) {
        CardWallet.logger = logger;
    }

    public static void injectWalletManager(CardWallet CardWallet, ApiFactory walletManager) {
        CardWallet.walletManager = walletManager;
    }

    public static void injectDataStore(CardWallet CardWallet, CardStore dataStore) {
        CardWallet.dataStore = dataStore;
    }

    public static void injectAddCardHelper(CardWallet CardWallet, AddCardHelper addCardHelper) {
        CardWallet.addCardHelper = addCardHelper;
    }

    public static void injectKeyRollover(CardWallet CardWallet, KeyRolloverWrapper keyRollover) {
        CardWallet.keyRollover = keyRollover;
    }

    public static void injectContactlessManager(CardWallet CardWallet, CardSessionManager contactlessManager) {
        CardWallet.contactlessManager = contactlessManager;
    }

    public static void injectPaymentInitializer(CardWallet CardWallet, WalletCreator2 paymentInitializer) {
        CardWallet.paymentInitializer = paymentInitializer;
    }

    public static void injectCardStore(CardWallet CardWallet, CardStateStore cardStore) {
        CardWallet.cardStore = cardStore;
    }

    public static void injectWalletCallbacks(CardWallet CardWallet, WalletCallbacks walletCallbacks) {
        CardWallet.walletCallbacks = walletCallbacks;
    }

    public static void injectSecurityClient(CardWallet CardWallet, SecurityServiceClientIF securityClient) {
        CardWallet.securityClient = securityClient;
    }

    public static void injectCardManager(CardWallet CardWallet, BaseCardNetworkApi cardManager) {
        // This sets the wallet-wide BaseCardNetworkApi. It is not the per-network
        // CardsNetworkAPIIF that CardWallet methods hold in local variables of the same name.
        CardWallet.cardManager = cardManager;
    }
}
