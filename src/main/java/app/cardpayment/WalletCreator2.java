/*
 * Sends a wallet enrollment request to the provisioning gateway. createWallet records the profile
 * data, packs the wallet and billing fields into an EnrollmentRequest, and calls register with an
 * hh5 built from this creator and the call's walletId, profileData and userId, plus a Ux2 wrapper
 * made once in the constructor. setCallback keeps a CardWallet in statusCallback.
 */
package app.cardpayment;

import com.quatalin.hce.listeners.WalletListener;

import uz.myid.android.sdk.Ux2;
import uz.myid.android.sdk.hh5;

/**
 * ## Starts wallet creation through the provisioning gateway.
 */
public final class WalletCreator2 {
    public final ProvisioningRemote walletGateway;
    public final Logger2 logger;
    public final Ux2 listenerWrapper;
    public final ApiFactory cardService;
    public final HceConfig cardStore;
    public final WalletListener walletListener;

    public CardWallet statusCallback;
    public String walletId;
    public MobInfo walletState;

    public WalletCreator2(
            ProvisioningRemote walletGateway,
            ApiFactory cardService,
            HceConfig cardStore,
            Logger2 logger,
            WalletListener walletListener
    ) {
        this.walletGateway = walletGateway;
        this.cardStore = cardStore;
        this.logger = logger;
        this.walletListener = walletListener;
        this.cardService = cardService;
        // Created once, so every createWallet call hands the same wrapper object to register.
        this.listenerWrapper = new Ux2(walletListener, 8);
    }

    public void createWallet(
            String walletId,
            String provider,
            MobInfo profileData,
            String externalCode,
            String billingAddressLine1,
            String billingAddressLine2,
            String billingCity,
            String billingCountryIsoAlpha3,
            String postalCode,
            String billingName,
            String mcc,
            String version,
            String userId
    ) {
        // Assigned before register, so walletState already holds this call's profile when register
        // runs.
        this.walletState = profileData;
        // userId is left out of the request and reaches only the hh5 passed to register.
        EnrollmentRequest request = new EnrollmentRequest(
                walletId,
                provider,
                profileData,
                externalCode,
                billingAddressLine1,
                billingAddressLine2,
                billingCity,
                billingCountryIsoAlpha3,
                postalCode,
                billingName,
                mcc,
                version
        );
        logger.d("Start wallet creation");
        walletGateway.register(
                request,
                new hh5(this, walletId, profileData, userId),
                listenerWrapper
        );
    }

    public void setCallback(CardWallet callback) {
        this.statusCallback = callback;
    }
}
