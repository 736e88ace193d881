package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * MyId camera image resolutions
 */
@Keep
public enum class MyIdCameraResolution {
    /**
     * Exposed to SDK callers, so the constant names are part of the public API.
     */
    Low,
    High
}
