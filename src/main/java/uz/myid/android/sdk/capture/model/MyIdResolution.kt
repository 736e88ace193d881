package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Internal capturing resolution configs
 */
@Keep
public enum class MyIdResolution {
    /**
     * Renaming a constant breaks callers.
     */
    RESOLUTION_480,
    RESOLUTION_720
}
