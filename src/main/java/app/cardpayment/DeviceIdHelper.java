package app.cardpayment;

import android.content.Context;
import android.provider.Settings;

/**
 * The id of this device that the card store's key is derived from.
 */
public final class DeviceIdHelper {
    /** The device's id, or null when it has none. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
