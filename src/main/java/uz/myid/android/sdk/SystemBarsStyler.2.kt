package uz.myid.android.sdk

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window

/**
 * Default implementation of [BaseSystemBarsStyler]. Lets content draw behind the
 * status and navigation bars, applies the bar colors (a style mode of 0 means
 * transparent) and sets the light/dark bar icons via [ThemeController].
 */
open class SystemBarsStyler : BaseSystemBarsStyler() {

    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarLight: Boolean,
        navigationBarLight: Boolean
    ) {
        // Content is laid out behind the system bars, so views must handle insets themselves.
        WindowInsetsHelper.setDecorFitsSystemWindows(window, false)

        val statusColor = when (statusBarStyle.mode) {
            0 -> Color.TRANSPARENT
            else -> {
                if (statusBarLight) statusBarStyle.lightColor else statusBarStyle.darkColor
            }
        }
        window.statusBarColor = statusColor

        val navColor = when (navigationBarStyle.mode) {
            0 -> Color.TRANSPARENT
            else -> {
                if (navigationBarLight) navigationBarStyle.lightColor else navigationBarStyle.darkColor
            }
        }
        window.navigationBarColor = navColor

        SystemBarsHelper.configureWindow(window)

        // Contrast enforcement is on only when the navigation bar is transparent.
        window.isNavigationBarContrastEnforced = (navigationBarStyle.mode == 0)

        val decorView = DecorViewHolder(view)
        val sdkInt = Build.VERSION.SDK_INT
        val controller: ThemeController.Base
        // The controller is chosen by API level: 30 and up uses the insets controller, 26 and 23
        // use window flags, and older levels use the legacy path.
        if (sdkInt >= 30) {
            val api30Controller = ThemeController.Api30(window.insetsController, decorView)
            controller = api30Controller
            api30Controller.window = window
        } else if (sdkInt >= 26) {
            controller = ThemeController.Api26(window, decorView)
        } else if (sdkInt >= 23) {
            controller = ThemeController.Api23(window, decorView)
        } else {
            controller = ThemeController.Legacy(window, decorView)
        }
        // The values are passed through: a light bar background takes the light icon setting, and the
        // reverse.
        controller.setLightStatusBars(statusBarLight)
        controller.setLightNavigationBars(navigationBarLight)
    }
}
