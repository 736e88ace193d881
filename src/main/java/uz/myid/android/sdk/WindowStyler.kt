package uz.myid.android.sdk

import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

/**
 * Applies window and system bar styling.
 */
interface WindowStyler {

    /**
     * Configures the given [window].
     */
    fun configureWindow(window: Window)

    /**
     * Applies the status bar and navigation bar styles to [window] and [view].
     */
    fun setSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isLightStyleSystemBarTheme: Boolean,
        isDarkStyleSystemBarTheme: Boolean
    )

}
