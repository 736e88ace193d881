/*
 * Static wrappers that build an inset animation and clear one system-bar appearance flag.
 */
package uz.myid.android.sdk;

import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class WindowInsetsHelper {

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    // 8 is APPEARANCE_LIGHT_STATUS_BARS
    public static void clearLightStatusBars(WindowInsetsController controller) {
        // An appearance of 0 with mask 8 clears only the masked bit and leaves every other
        // appearance flag as it is.
        controller.setSystemBarsAppearance(0, 8);
    }
}
