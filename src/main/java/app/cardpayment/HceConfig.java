package app.cardpayment;

import android.content.Context;
import android.content.SharedPreferences;

import com.valbelix.hce.sec.interfaces.SettingsStoreIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.internal.card.CardDetails;

import java.util.UUID;

/**
 * The wallet's settings: its ids, mobile keys, enabled networks and the payment card.
 */
public class HceConfig implements SettingsStoreIF {
    public final SharedPreferences preferences;
    public final Context context;
    public final Logger2 logger;

    public HceConfig(SharedPreferences preferences, Context context, Logger2 logger) {
        this.preferences = preferences;
        this.context = context;
        this.logger = logger;
    }

    public String getWalletId() {
        return preferences.getString("wallet_id", null);
    }

    public void setWalletId(String walletId) {
        preferences.edit().putString("wallet_id", walletId).apply();
    }

    /** The id under which the remote management server knows this installation. */
    public String getInstanceId() {
        String id = preferences.getString("instance_id", null);
        if (id == null) {
            id = BinaryValue.wrap(UUID.randomUUID().toString().replace("-", "").getBytes()).toHex().substring(0, 32);
            preferences.edit().putString("instance_id", id).apply();
        }
        return id;
    }

    public String getMpaId() {
        return preferences.getString("mpa_id", null);
    }

    public void setMpaId(String mpaId) {
        preferences.edit().putString("mpa_id", mpaId).apply();
    }

    public String getConnectionCode() {
        return preferences.getString("connection_code", null);
    }

    public void setConnectionCode(String code) {
        preferences.edit().putString("connection_code", code).apply();
    }

    public void storeMobileKeys(byte[] confidentialityKey, byte[] macKey) {
        preferences.edit()
                .putString("confidentiality_key", HexUtils.bytesToHex(confidentialityKey))
                .putString("mac_key", HexUtils.bytesToHex(macKey))
                .apply();
    }

    /** The key that wraps the PIN block key for the server; it is the mobile confidentiality key. */
    public String getEncryptionKey() {
        return preferences.getString("confidentiality_key", null);
    }

    public void setImei(String imei) {
        preferences.edit().putString("imei", imei).apply();
    }

    public void setNotificationUrl(String url) {
        preferences.edit().putString("notification_url", url).apply();
    }

    public void setNetworkEnabled(CardNetwork network, boolean enabled) {
        preferences.edit().putBoolean("network_" + network.name(), enabled).apply();
    }

    @Override
    public boolean getWalletCreated(CardNetwork network) {
        return preferences.getBoolean("network_" + network.name(), false);
    }

    /** The card chosen for the next contactless payment, by external id. */
    public String getPaymentCard() {
        return preferences.getString("payment_card", null);
    }

    public void setPaymentCard(String externalId) {
        preferences.edit().putString("payment_card", externalId).apply();
    }

    /** Forgets what this wallet keeps about a card: it is no longer the payment card. */
    public void clearCardState(CardDetails card) {
        if (card.getExternalId().equals(getPaymentCard())) {
            setPaymentCard(null);
        }
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
