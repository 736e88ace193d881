/*
 * Chooses the scroll motion spec. Devices that report the leanback feature get the custom spec,
 * and all others get ScrollSpec.defaultSpec. The custom spec scrolls with a 125 ms cubic-eased
 * tween.
 */
package uz.myid.android.sdk

import android.content.pm.PackageManager
import androidx.compose.ui.platform.LocalContext
import kotlin.math.abs

object MotionSpecs {

    val motionSpecProvider: MotionSpecProvider<ScrollSpec> = MotionSpecProvider {
        if (it.current(LocalContext).packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            MotionSpecs.motionSpec
        } else {
            ScrollSpec.defaultSpec
        }
    }

    val motionSpec: ScrollSpec = object : ScrollSpec {
        override val animationSpec = createTweenSpec(
            durationMillis = 125,
            easing = CubicEasing(.25f, .1f, .25f),
        )

        // Places the item at 30% of the container, or flush with its end when it would not fit from there.
        override fun scrollDistance(offset: Float, size: Float, containerSize: Float): Float {
            val childSize = abs(size + offset - offset)
            val leadingEdge = 0.3f * containerSize - 0f * childSize
            // Example: with a 1000 container and a 200 child, the leading edge is 300 and the
            // remaining 700 is at least 200, so the target is 300. An 800 child does not fit after
            // 300, so its target is 1000 - 800 = 200.
            val target = if (childSize <= containerSize && containerSize - leadingEdge < childSize) {
                containerSize - childSize
            } else {
                leadingEdge
            }
            return offset - target
        }
    }

}
