/*
 * Handles the registration reply in two stages that share the creator's card store. First the
 * reply's mpaId, walletId and connectionCode go into the store, and the wallet id also goes onto
 * the creator. Then activateWithKey is called with the mpaId and the store's instance id, and its
 * answer comes back to storeMobileKeys. A failure at either stage goes to the creator's
 * listenerWrapper. Success reaches walletListener only after both keys are stored and the
 * connection code is cleared.
 */
package uz.myid.android.sdk;

import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.internal.callback.ObjectCallback;

import app.cardpayment.ActivateKeyRequest;
import app.cardpayment.ActivateResponse;
import app.cardpayment.CryptoUtils;
import app.cardpayment.CryptoUtils2;
import app.cardpayment.HceConfig;
import app.cardpayment.MobInfo;
import app.cardpayment.RegisterResponse2;
import app.cardpayment.WalletCreator2;

import flexjson.JSONDeserializer;

import java.util.Map;

/**
 * Takes the server's answer to a wallet registration: the wallet's ids and connection code are
 * kept, then the mobile keys are fetched, unwrapped with the connection code and stored. The wallet
 * listener hears of the created wallet once the keys are stored.
 */
public final class hh5 implements ObjectCallback<RegisterResponse2> {
    public final WalletCreator2 creator;
    public final String pushToken;
    public final MobInfo profile;
    public final String userId;

    public hh5(WalletCreator2 creator, String pushToken, MobInfo profile, String userId) {
        this.creator = creator;
        this.pushToken = pushToken;
        this.profile = profile;
        this.userId = userId;
    }

    @Override
    public void onResponse(RegisterResponse2 response) {
        // A null reply, or one without mpaId, stops here: nothing is written to the store, and the
        // failure is reported as an Unknown HTTPException.
        if (response == null || response.mpaId == null) {
            creator.listenerWrapper.onFailure(new HTTPException(HTTPException.Reason.Unknown, "Registration returned no wallet"));
            return;
        }
        creator.logger.d("Register to CMS");
        final HceConfig config = creator.cardStore;
        config.setMpaId(response.mpaId);
        config.setWalletId(response.walletId);
        // The connection code stays in the store until storeMobileKeys reads it back to unwrap the
        // keys.
        config.setConnectionCode(response.connectionCode);
        creator.walletId = response.walletId;
        // The activation's answer goes to storeMobileKeys, and its failure goes to the same
        // listenerWrapper as registration failures.
        creator.walletGateway.activateWithKey(new ActivateKeyRequest(response.mpaId, config.getInstanceId()),
                activation -> storeMobileKeys(config, activation), creator.listenerWrapper);
    }

    public void storeMobileKeys(HceConfig config, ActivateResponse activation) {
        // These are declared outside the try so that finally can reach whichever arrays were made,
        // even when a later step throws; each is null until its step runs.
        byte[] connectionKey = null, confidentialityKey = null, macKey = null;
        try {
            // serviceData is read as a JSON object whose confidentialityKey and macKey entries are
            // hex strings; a non-string entry fails its cast inside the try and is reported as a
            // failure.
            Map<?, ?> data = new JSONDeserializer<Map<?, ?>>().deserialize(activation.serviceData);
            connectionKey = CryptoUtils2.hexToBytes(config.getConnectionCode());
            // Each key is its hex-decoded wrapped value decrypted with AES in ECB mode, keyed by
            // the connection code's bytes.
            confidentialityKey = CryptoUtils2.aesEcbDecrypt(CryptoUtils2.hexToBytes((String) data.get("confidentialityKey")), connectionKey);
            macKey = CryptoUtils2.aesEcbDecrypt(CryptoUtils2.hexToBytes((String) data.get("macKey")), connectionKey);
            config.storeMobileKeys(confidentialityKey, macKey);
        } catch (Exception e) {
            creator.logger.error(e, "Mobile key storing failed");
            creator.listenerWrapper.onFailure(e);
            // On failure the connection code stays stored and walletCreated is not called.
            return;
        } finally {
            // This runs on both the failure and success paths, before the method goes on or
            // returns.
            CryptoUtils.wipe(connectionKey);
            CryptoUtils.wipe(confidentialityKey);
            CryptoUtils.wipe(macKey);
        }
        // The code is cleared only here, after both keys are stored.
        config.setConnectionCode(null);
        creator.walletListener.walletCreated();
    }
}
