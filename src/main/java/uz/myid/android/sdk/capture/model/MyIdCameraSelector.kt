package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Defines back or front camera
 */
@Keep
public enum class MyIdCameraSelector {
    /**
     * Kept public, so renaming a constant breaks callers.
     */
    Front,
    Back
}
