package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Capture activity screen orientation.
 */
@Keep
public enum class MyIdScreenOrientation {
    /**
     * Public constants; renaming one breaks callers.
     */
    Portrait,
    Landscape,
    Full
}
