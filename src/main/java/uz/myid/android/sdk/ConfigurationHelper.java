/*
 * Overwrites the colorMode field of the given Configuration with a caller-supplied value.
 */
package uz.myid.android.sdk;

import android.content.res.Configuration;

public final class ConfigurationHelper {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
