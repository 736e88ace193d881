/*
 * EdgeEffect that resets its tracked pull distance to zero on every absorb, pull and release
 * before handing over to the platform behaviour.
 */
package uz.myid.android.sdk

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.ui.unit.Density

internal class ResettingEdgeEffect(context: Context) : EdgeEffect(context) {
    /**
     * This is the display density, in pixels per dp, multiplied by one.
     */
    private val pullScale = Density(context).density * 1
    private var pullDistance = 0f

    override fun onAbsorb(velocity: Int) {
        pullDistance = 0f
        super.onAbsorb(velocity)
    }

    override fun onPull(deltaDistance: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        pullDistance = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onRelease() {
        pullDistance = 0f
        super.onRelease()
    }
}
