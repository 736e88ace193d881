/*
 * Exposes wallet and card operations for host card emulation on top of HCEAPISecurity, guarding
 * each with security assertions before it delegates. The constructor builds a WalletComponent,
 * publishes it in ComponentHolder.INST.cmp, injects its own fields from it and registers itself as
 * the paymentInitializer callback. Card operations such as suspendCard, removeCard and resumeCard
 * first resolve an HCECard into CardDetails through assertCard. They then get the network API
 * through getCardsNetworkApi, which also runs assertWalletReady. The initializing flag is set by
 * initializeWallet and reset by every wallet-deletion path.
 */
package app.cardpayment;

import android.app.Application;
import android.content.Context;

import com.valbelix.hce.sec.HCEAPISecurity;
import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.valbelix.hce.sec.interfaces.KeyRolloverWrapper;
import com.valbelix.hce.sec.interfaces.SecurityServiceClientIF;
import com.valbelix.hce.sec.methods.AddCard;
import com.valbelix.hce.sec.methods.AssertAnyWallet;
import com.valbelix.hce.sec.methods.AssertCard;
import com.valbelix.hce.sec.methods.AssertNetworkWallet;
import com.valbelix.hce.sec.methods.IsApplicationDefaultForContactless;
import com.valbelix.hce.sec.methods.IsWalletCreated;
import com.valbelix.hce.sec.methods.ProcessPushNotification;
import com.quatalin.hce.HCEService;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.internal.card.BaseCardNetworkApi;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.common.HCELogger;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.hce.wallet.WalletCreator;

import java.util.List;

import uz.myid.android.sdk.RemoveCardCallback;

/**
 * Реализация API кошелька HCE с проверками безопасности
 */
public final class CardWallet extends HCEAPISecurity {

    /**
     * Признак того, что инициализация кошелька уже запущена
     */
    public boolean initializing = false;

    /**
     * Holds null until the constructor's injection step assigns it. The same applies to every
     * dependency field below.
     */
    public Context context;
    public KeyRolloverWrapper keyRollover;
    public Logger2 logger;

    public WalletCreator2 paymentInitializer;
    public ApiFactory walletManager;
    public CardStateStore cardStore;
    public HceConfig tokenStore;
    public CardStore dataStore;
    public CardSessionManager contactlessManager;
    public SecurityServiceClientIF securityClient;
    public BaseCardNetworkApi cardManager;
    public AddCardHelper addCardHelper;
    public WalletCallbacks walletCallbacks;

    /**
     * Создаёт компонент зависимостей, внедряет поля и регистрирует себя в {@link WalletCreator2}
     */
    public CardWallet(Application application, HTTPClient httpClient, TransactionConsentProvider consentProvider,
               TransactionListener transactionListener, CardListener cardListener, WalletListener walletListener,
               String hostAppId, String applicationName) {
        super(application, httpClient, consentProvider, transactionListener, cardListener, walletListener, hostAppId, applicationName);

        // The component must be published before any EnrollmentRequest is built, because that
        // class reads its version from ComponentHolder.INST.cmp. AppComponent receives this wallet
        // as its last argument.
        ComponentHolder.INST.cmp = WalletComponent.builder()
                .setAppModule(new AppComponent(application, httpClient , consentProvider, transactionListener, cardListener, walletListener, this)).build();
        // Must run before the next two lines, because logger and paymentInitializer are only set
        // by this injection.
        ComponentHolder.INST.cmp.injectDependencies(this);

        logger.log("HCE API INIT");
        paymentInitializer.setCallback(this);
    }

    /**
     * Возвращает объект для создания кошелька
     *
     * @param pushToken  токен пуш-уведомлений
     * @param customerId идентификатор клиента
     */
    public WalletCreator createWallet2(final String pushToken, final String customerId) {
        // The arguments are checked when this method is called, but nothing is created until
        // createWallet() is called on the returned object. A null or empty pushToken or customerId
        // throws IllegalArgumentException, for example pushToken "".
        checkSecurity();

        if ((pushToken == null) || pushToken.isEmpty()) {
            throw new IllegalArgumentException("Push notifications token is required for wallet creation");
        }

        if ((customerId == null) || customerId.isEmpty()) {
            throw new IllegalArgumentException("Customer ID is required for wallet creation");
        }

        return new WalletCreatorBase() {
            @Override
            public void createWallet() {
                try {
                    // Uses the hostAppId visible inside the creator when it is non-null and
                    // otherwise falls back to the wallet's own hostAppId. The application name
                    // always comes from the wallet.
                    paymentInitializer.createWallet(pushToken, customerId, new MobInfo(context, deviceName),
                            firstName, lastName, company,
                            hostAppId == null ? CardWallet.this.hostAppId : hostAppId, CardWallet.this.appName,
                            middleName, passphrase, dateOfBirth, fatherName, additionalInfo);
                } catch (Exception e) {
                    // Logs the failure and rethrows the same exception, so the caller still sees
                    // it.
                    logger.error(e, "Wallet creation failed");
                    throw e;
                }
            }
        };
    }

    /**
     * Очищает кошелек без уведомления слушателя
     */
    public void clearWallet() {
        // Unlike deleteWallet, this does not notify walletListener and leaves the initializing
        // flag unchanged.
        assertWalletReady();

        walletCallbacks.clearWallet(true);
    }

    /**
     * Удаляет кошелек и уведомляет слушателя кошелька
     */
    public void deleteWallet() {
        // The steps run in this order: delete the stored wallet, notify the listener, then clear
        // the flag. If the deletion throws, the listener is not notified.
        assertWalletReady();

        walletCallbacks.deleteWallet(context, true);

        walletListener.walletDeleted();

        initializing = false;
    }

    /**
     * @return Список карт
     */
    public List<HCECard> getCards() {
        assertWalletReady();

        return dataStore.getHceCards();
    }

    /**
     * @return - id
     */
    public String getWalletId() {
        // Runs only checkSecurity and not assertWalletReady before reading the id.
        checkSecurity();

        return tokenStore.getWalletId();
    }

    /**
     * Инициализирует кошелек; повторный вызов во время инициализации запрещён
     */
    public void initializeWallet() throws RuntimeException {
        // If initializing is already true, the method throws IllegalStateException before calling
        // initialize again. The flag is set before initialize() and cleared in finally, so a
        // failed run still allows a retry.
        checkSecurity();

        if (initializing) {
            throw new IllegalStateException("Wallet initialization already started");
        }

        initializing = true;

        try {
            walletManager.initialize();
        } catch (Throwable e) {
            logger.error(e, "HCE API initialization failed", e);

            // Any Throwable, including an Error, is rethrown as a RuntimeException that carries
            // only the message. For example, a cause with message "timeout" becomes "HCE API
            // initialization failed: timeout".
            throw new RuntimeException("HCE API initialization failed: " + e.getMessage());
        } finally {
            initializing = false;
        }
    }

    /**
     * Приостанавливает активную карту
     *
     * @param card карта
     */
    public void suspendCard(HCECard card) {
        // Logs "NULL" for a missing card before assertCard runs its checks.
        logger.log("SUSPEND CARD: " + (card == null ? "NULL" : card.getExternalId()));

        CardDetails cardDetails = assertCard(card);
        CardsNetworkAPIIF cardManager = getCardsNetworkApi(cardDetails.getNetwork());

        // Only ACTIVATED cards are suspended. Any other status produces only a warning, without an
        // exception.
        if (cardDetails.getStatus() != CardStatus.ACTIVATED) {
            logger.warn("Card %s is not active for suspension", card.getExternalId());
        } else {
            // Local card state is cleared before the network call that suspends the card.
            tokenStore.clearCardState(cardDetails);

            cardManager.suspendCard(cardDetails);
        }
    }

    /**
     * @return признак, что кошелек создан
     */
    public boolean isWalletCreated() {
        // Runs without checkSecurity and leaves the whole decision to IsWalletCreated.
        return new IsWalletCreated(context, walletManager, securityClient).execute();
    }

    /**
     * Сообщает об отладке и удаляет кошелек
     */
    @Override public void handleDebugging() {
        if (securityClient != null) {
            securityClient.reportDebug();
        }

        // Deletion happens only when securityClient is present. Any exception from
        // assertWalletReady or the deletion is caught, so the method always returns normally, and
        // a wallet that fails the readiness check is not deleted.
        try {
            if (securityClient != null) {
                assertWalletReady();

                walletCallbacks.deleteWallet(context, true);
                walletListener.walletDeleted();

                initializing = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Сообщает о root-доступе и удаляет кошелек
     */
    @Override public void handleRooted() {
        // Follows the same report-then-delete sequence as handleDebugging, but reports root
        // access.
        if (securityClient != null) {
            securityClient.reportRooted();
        }

        try {
            if (securityClient != null) {
                assertWalletReady();

                walletCallbacks.deleteWallet(context, true);
                walletListener.walletDeleted();

                initializing = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Проверяет, что кошелек создан и готов к работе
     */
    public final void assertWalletReady() {
        // Used by most operations as the common precondition. All checks are done by
        // AssertAnyWallet.
        new AssertAnyWallet(context, walletManager, keyRollover, securityClient).execute();
    }

    /**
     * Останавливает бесконтактный платеж, если он запущен
     */
    public void stopContactlessPayment() {
        logger.log("StopContactlessPayment" + contactlessManager.getState().name());

        // Returns early when the session is IDLE, before the wallet assertion, so stopping an idle
        // session never fails on wallet state.
        if (contactlessManager.getState() == CardSessionManager.State.IDLE) {
            return;
        }

        assertWalletReady();

        contactlessManager.stop();
    }

    /**
     * Проверяет карту
     *
     * @param card ссылка на конкретную карту
     * @return данные карты
     */
    public final CardDetails assertCard(HCECard card) {
        return new AssertCard(context, card, dataStore, securityClient).execute();
    }

    /**
     * Сообщает о нарушении целостности и удаляет кошелек
     */
    public void handleIntegrityFailure() {
        // Follows the same report-then-delete sequence as handleDebugging, but reports an
        // integrity failure.
        if (securityClient != null) {
            securityClient.reportIntegrity();
        }

        try {
            if (securityClient != null) {
                assertWalletReady();

                walletCallbacks.deleteWallet(context, true);
                walletListener.walletDeleted();

                initializing = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * @return данные карты из ее платежной сети
     */
    public HCECardDetails fetchCardDetails(final HCECard card) {
        // Resolves the card locally, then asks the API of that card's network for the details.
        CardDetails cardDetails = assertCard(card);
        return getCardsNetworkApi(cardDetails.getNetwork()).getCardDetails(cardDetails);
    }

    /**
     * Удаляет карту, если платежная сеть это разрешает
     *
     * @param card
     */
    public void removeCard(HCECard card) {
        logger.log("REMOVE CARD: " + (card == null ? "NULL" : card.getExternalId()));

        final CardDetails cardDetails = assertCard(card);
        final CardsNetworkAPIIF cardManager = getCardsNetworkApi(cardDetails.getNetwork());

        // The network API decides whether the card may be removed. The callback object carries
        // this wallet, the card details, the network API and the original card.
        cardManager.mayRemoveCard(cardDetails, new RemoveCardCallback(this, cardDetails, cardManager, card));
    }

    /**
     * Пополняет платежные данные карты
     *
     * @param card
     */
    public void replenishCard(HCECard card) {
        logger.log("REPLENISH CARD");

        CardDetails cardDetails = assertCard(card);
        CardsNetworkAPIIF cardManager = getCardsNetworkApi(cardDetails.getNetwork());

        // Any exception from the network is logged and rethrown as a RuntimeException that carries
        // only the message.
        try {
            cardManager.replenishCard(cardDetails);
        } catch (Exception e) {
            logger.error(e, "Card replenishment failed");

            throw new RuntimeException("Card replenishment failed: " + e.getMessage());
        }
    }

    /**
     * @param card карта
     * @return статус карты
     */
    public CardStatus getCardStatus(HCECard card) {
        // Runs only the card assertion and does no network lookup.
        return assertCard(card).getStatus();
    }

    /**
     * Удаляет карту; при ошибке уведомляет слушателя карт
     *
     * @param cardDetails
     * @param cardManager
     * @param card
     */
    public static void removeCardInternal(final CardWallet CardWallet, final CardDetails cardDetails,
                                           final CardsNetworkAPIIF cardManager, final HCECard card) {
        // The steps run in order: clear the local token state, delete the stored card, then remove
        // the card on the network. If one throws, the later steps are skipped while the earlier
        // ones stay done. The failure goes to cardListener.cardStatusChangeFailed instead of being
        // thrown.
        try {
            CardWallet.tokenStore.clearCardState(cardDetails);

            CardWallet.dataStore.removeCard(cardDetails);

            cardManager.removeCard(cardDetails);


        } catch (Exception e) {
            CardWallet.logger.error(e, "Card removing failed");

            CardWallet.logger.log("Card status change failed 'removeCard': " + e);

            CardWallet.cardListener.cardStatusChangeFailed(card, new RuntimeException("Card removing failed: " + e.getMessage()));
        }
    }

    /**
     * Обработка пуш-уведомления
     *
     * @param pushData
     * @throws RuntimeException
     */
    public void processPush(String pushData) throws RuntimeException {

        // The whole push payload is written to the log before the wallet is checked.
        logger.log("PUSH: " + pushData);

        assertWalletReady();

        // A new HCELogger is created for each push.
        new ProcessPushNotification(context, pushData, cardStore, walletManager, dataStore, new HCELogger(), securityClient).execute();
    }

    /**
     * Добавление карты в указанную платежную сеть
     *
     * @throws RuntimeException
     */
    public void addCard(String userId,
                 String pictureBase64,
                 String name,
                 String surname,
                 String pin1,
                 String pin2,
                 String phone,
                 CardNetwork cardNetwork) throws RuntimeException {

        // Runs the wallet and network assertions for cardNetwork before the card is added.
        getCardsNetworkApi(cardNetwork);
        logger.log("ADD CARD: " + userId);
        new AddCard(context, new HCELogger(), dataStore, addCardHelper, securityClient)
                .execute(userId, pictureBase64, name, surname, pin1, pin2, phone, cardNetwork);
    }

    /**
     * @param forParticularCard платежная сеть
     * @return API платежной сети
     */
    public final CardsNetworkAPIIF getCardsNetworkApi(CardNetwork forParticularCard) {
        // Every caller therefore also passes the wallet readiness check before the
        // network-specific check.
        assertWalletReady();
        return new AssertNetworkWallet(context, forParticularCard, walletManager, securityClient).execute();
    }

    /**
     * @return является ли приложение приложением по умолчанию для бесконтактной оплаты
     */
    public boolean isDefaultForContactless() {
        return new IsApplicationDefaultForContactless(context, HCEService.class, securityClient).execute();
    }

    /**
     * Активация неактивированной или приостановленной карты
     *
     * @param card
     */
    public void resumeCard(HCECard card) {
        logger.log("RESUME CARD");

        CardDetails cardDetails = assertCard(card);
        CardsNetworkAPIIF cardManager = getCardsNetworkApi(cardDetails.getNetwork());

        // A NOT_ACTIVATED card is replenished. A SUSPENDED card is replenished when the
        // wallet-wide card manager reports id 0 for it and resumed otherwise. Any other status is
        // only logged. For example, a suspended card with id 0 is replenished, not resumed.
        if (cardDetails.getStatus() == CardStatus.NOT_ACTIVATED) {
            cardManager.replenishCard(cardDetails);
        } else if (cardDetails.getStatus() == CardStatus.SUSPENDED) {
            // this.cardManager is the injected BaseCardNetworkApi, not the local per-network API.
            if (this.cardManager.getCardIdFor(cardDetails) == 0) {
                cardManager.replenishCard(cardDetails);
            } else {

                cardManager.resumeCard(cardDetails);
            }
        } else {
            logger.warn("Card %s is not suspended for activation", card.getExternalId());
        }
    }

    /**
     * Запуск бесконтактного платежа по карте
     *
     * @param card платежная карта
     */
    public void startContactlessPayment(HCECard card, String consentId) {

        logger.log("StartContactlessPayment: " + contactlessManager.getState().name());

        // Only the TRANSACTION state is rejected. A session in any other state is started again.
        if (contactlessManager.getState() == CardSessionManager.State.TRANSACTION) {
            throw new IllegalStateException("Transaction already started");
        }

        CardDetails cardDetails = assertCard(card);

        getCardsNetworkApi(cardDetails.getNetwork());

        // The consent id must be set before start(), which begins the session for this card.
        contactlessManager.setConsentId(consentId);
        contactlessManager.start(cardDetails);
    }
}
