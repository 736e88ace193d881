// Stand-in for Jetpack WindowManager's androidx.window.layout.WindowMetricsCalculator (androidx.window
// is not served here): only the members that the app calls. The bounds are the activity's window's
// size from its display metrics.
package androidx.window.layout

import android.app.Activity
import android.graphics.Rect

class WindowMetrics(val bounds: Rect)

interface WindowMetricsCalculator {
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics

    companion object {
        @JvmStatic
        fun getOrCreate(): WindowMetricsCalculator = object : WindowMetricsCalculator {
            override fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics {
                val metrics = activity.resources.displayMetrics
                return WindowMetrics(Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
            }
        }
    }
}
