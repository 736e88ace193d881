/*
 * Closes a camera2 device through one static call, so callers need no instance of this helper.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

public final class CameraHelper {
    public static void closeCamera(@NonNull CameraDevice cameraDevice) {
        cameraDevice.close();
    }
}
