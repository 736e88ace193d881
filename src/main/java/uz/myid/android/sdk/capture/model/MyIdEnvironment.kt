package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Environment - backend configuration for SDK communication library
 */
@Keep
public enum class MyIdEnvironment {
    /**
     * Public API constants; renaming one breaks callers.
     */
    Debug,
    Production
}
