package app.cardpayment;

import android.content.Context;

import com.valbelix.cbp.utils.crypto.CryptoEngine;

import java.nio.charset.StandardCharsets;

/**
 * The DCBP network's settings of this device.
 */
public class CardSettings {
    public final Context context;
    public final HceConfig config;

    public CardSettings(Context context, HceConfig config) {
        this.context = context;
        this.config = config;
    }

    /** The device's fingerprint as the wallet credentials carry it, in hex. */
    public String getDeviceInfo() {
        String id = DeviceIdHelper.getDeviceId(context);
        byte[] seed = (context.getPackageName() + ":" + (id == null ? "" : id)).getBytes(StandardCharsets.UTF_8);
        return BinaryValue.wrap(CryptoEngine.INSTANCE.sha256(seed)).toHex();
    }
}
