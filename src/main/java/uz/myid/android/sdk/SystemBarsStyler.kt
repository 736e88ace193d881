/*
 * Applies status and navigation bar styles to an activity window. It picks a bars controller for
 * the running API level, passes it both styles with their resolved darkness, and then lets it
 * configure the window.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.os.Build
import android.view.View

object SystemBarsStyler {
    /**
     * White scrim at alpha 0xe6, about 90% opaque.
     */
    @JvmField
    val LightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
    /**
     * Dark gray scrim at alpha 0x80, about 50% opaque.
     */
    @JvmField
    val DarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /**
     * When set, this controller is used on every API level instead of the version switch.
     */
    @JvmField
    var barsController: BaseBarsController? = null

    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyBarStyles(
        activity: Screen2,
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
    ) {
        val view: View = activity.window.decorView
        val resources = view.resources

        val statusBarIsDark = statusBarStyle.isDark(resources)
        val navigationBarIsDark = navigationBarStyle.isDark(resources)

        // Only the oldest-API controller is cached
        val impl = barsController ?: when {
            Build.VERSION.SDK_INT >= 30 -> WindowAttributesApplier()
            Build.VERSION.SDK_INT >= 29 -> Api29BarsController()
            Build.VERSION.SDK_INT >= 28 -> Api28BarsController()
            Build.VERSION.SDK_INT >= 26 -> SystemBarStyler()
            Build.VERSION.SDK_INT >= 23 -> EdgeToEdgeStyler()
            else -> BaseBarsController().also { barsController = it }
        }

        val window = activity.window

        impl.setSystemBars(
            statusBarStyle,
            navigationBarStyle,
            window,
            view,
            statusBarIsDark,
            navigationBarIsDark
        )
        impl.configureWindow(window)
    }
}
