/*
 * Wraps EdgeEffect construction and pull calls in runCatching, so any failure falls back to the
 * context-only constructor, a zero distance, or a plain onPull call.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.EdgeEffect

object EdgeEffectCompat {

  fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect = runCatching {
    EdgeEffect(context, attrs)
  }.getOrElse { EdgeEffect(context) }

  fun getDistanceSafe(effect: EdgeEffect): Float = runCatching { effect.distance }.getOrDefault(0f)

  fun onPullDistanceSafe(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
    runCatching { effect.onPullDistance(deltaDistance, displacement) }
      .getOrElse {
        // If onPullDistance throws, the pull still reaches the effect, but 0f is reported as the
        // distance.
        effect.onPull(deltaDistance, displacement)
        0f
      }
}
