package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * MyIdSDK da rasm formatini aniqlovchi enum.
 */
@Keep
public enum class MyIdImageFormat {
    /**
     * Public API constants; renaming one breaks callers.
     */
    JPEG,
    PNG
}
