/*
 * Turns off the window's decor fitting of system windows and colours the status and navigation
 * bars with scrims. It then sets the bar appearance through a ThemeController chosen by the
 * device's API level.
 */
package uz.myid.android.sdk

import android.os.Build
import android.view.View
import android.view.Window

internal open class SystemBarStyler : AppUtils() {
    override fun setSystemBars(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isLightStatusBar: Boolean,
        isLightNavigationBar: Boolean
    ) {
        FragmentExtensions.setDecorFitsSystemWindows(window, false)
        // A light bar gets the darkScrim colour and a dark bar the lightScrim colour, and the same
        // flags are inverted when passed to the controller below.
        window.statusBarColor = if (isLightStatusBar) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        window.navigationBarColor = if (isLightNavigationBar) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim

        val tv = DecorViewHolder(view)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController =
            when {
                // Uses the newest controller the SDK level allows: 30 and up, 26 and up, 23 and
                // up, otherwise Impl20. Impl30 is also given the window after it is built.
                sdkInt >= 30 -> ThemeController.Impl30(window.insetsController, tv).also { it.window = window }
                sdkInt >= 26 -> ThemeController.Impl26(window, tv)
                sdkInt >= 23 -> ThemeController.Impl23(window, tv)
                else -> ThemeController.Impl20(window, tv)
            }
        insetsController.setLightStatusBars(!isLightStatusBar)
        insetsController.setLightNavigationBars(!isLightNavigationBar)
    }
}
