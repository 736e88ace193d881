/*
 * Builds a camera2 InputConfiguration from width, height and image format, passing them straight
 * to its constructor.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.params.InputConfiguration;

public final class InputConfigurationFactory {

    public static InputConfiguration createInputConfiguration(int i, int i2, int i3) {
        return new InputConfiguration(i, i2, i3);
    }
}
