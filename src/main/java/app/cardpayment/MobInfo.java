/*
 * Device description that flexjson serializes under the annotated names; model and OS version are
 * read from Build when the object is constructed.
 */
package app.cardpayment;

import android.content.Context;
import android.os.Build;

import flexjson.JSON;

/**
 * The device as a wallet enrollment describes it.
 */
public class MobInfo {
    @JSON(name = "deviceName")
    public final String deviceName;
    @JSON(name = "model")
    public final String model = Build.MODEL;
    @JSON(name = "osVersion")
    public final String osVersion = Build.VERSION.RELEASE;
    @JSON(name = "packageName")
    public final String packageName;

    public MobInfo(Context context, String deviceName) {
        // A null deviceName falls back to Build.MODEL, so this field is never null.
        this.deviceName = deviceName == null ? Build.MODEL : deviceName;
        this.packageName = context.getPackageName();
    }
}
