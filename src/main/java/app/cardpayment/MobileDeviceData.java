/*
 * Device facts that flexjson serializes under the annotated names. Version, manufacturer and model
 * are read from Build when the object is made, and osName is fixed as ANDROID.
 */
package app.cardpayment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import flexjson.JSON;

/**
 * The device as the remote management server is told of it.
 */
public class MobileDeviceData {
    @JSON(name = "osName")
    public final String osName = "ANDROID";
    @JSON(name = "osVersion")
    public final String osVersion = Build.VERSION.RELEASE;
    @JSON(name = "manufacturer")
    public final String manufacturer = Build.MANUFACTURER;
    @JSON(name = "model")
    public final String model = Build.MODEL;
    @JSON(name = "nfcCapable")
    public final boolean nfcCapable;

    public MobileDeviceData(Context context) {
        // True only when the package manager reports host card emulation, not merely NFC hardware.
        nfcCapable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }
}
