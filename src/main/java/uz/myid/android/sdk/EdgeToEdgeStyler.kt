/*
 * Sets a window up for edge-to-edge drawing. Content is laid out behind the system bars, both bars
 * get scrim colours from their styles, and a controller chosen by API level sets how the status
 * bar icons look.
 */
package uz.myid.android.sdk

import android.os.Build
import android.view.View
import android.view.Window

/**
 * Edge-to-edge rejimini qoʻllaydi: decor view tizim oynalariga moslashmaydi,
 * status/nav bar ranglari va status bar ikonkalarining rangi oʻrnatiladi.
 */
class EdgeToEdgeStyler : AppUtils() {

    override fun setSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        darkMode: Boolean,
        darkNavigationMode: Boolean,
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Dark mode picks the style's dark scrim; otherwise its light scrim is used.
        window.statusBarColor =
            if (darkMode) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        // The navigation bar takes the dark scrim no matter what darkMode or darkNavigationMode
        // are.
        window.navigationBarColor = navigationBarStyle.darkScrim
        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        val controller: ThemeController.Impl
        // API 30 and above use the window's insets controller. Older devices get the 26, 23 or 20
        // implementation: the highest level that is not above the device's.
        if (sdkInt >= 30) {
            val api30Impl = ThemeController.Api30Impl(window.insetsController, keyboardController)
            controller = api30Impl
            api30Impl.window = window
        } else {
            controller = if (sdkInt >= 26) {
                ThemeController.Api26Impl(window, keyboardController)
            } else if (sdkInt >= 23) {
                ThemeController.Api23Impl(window, keyboardController)
            } else {
                ThemeController.Api20Impl(window, keyboardController)
            }
        }
        // Light status bars, which means dark icons, are requested exactly when darkMode is false.
        controller.setAppearanceLightStatusBars(!darkMode)
    }
}
