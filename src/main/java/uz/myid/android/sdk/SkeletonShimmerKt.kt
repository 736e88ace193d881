/*
 * Resolves two theme color attributes against the given context and feeds them to a color
 * highlight builder.
 */
package uz.myid.android.sdk

import android.content.Context
import com.facebook.shimmer.Shimmer
import uz.anormobile.retail.R

/**
 * Skeleton shimmer built from the theme's skeleton and skeleton-wave colors.
 */
fun createShimmer(context: Context): Shimmer {
    val base = ColorAttrResolver.resolve(R.attr.colorSystemSkeleton, context)
    val wave = ColorAttrResolver.resolve(R.attr.colorSystemSkeletonWave, context)
    val builder = Shimmer.ColorHighlightBuilder()
    builder.setBaseColor(base)
    // Builder setters return the same builder, now with an 800 ms animation duration.
    val configured = builder.setDuration(800L)
    configured.setHighlightColor(wave)
    // A base alpha of 1.0 keeps the skeleton color fully opaque.
    return configured.setBaseAlpha(1.0f).build()
}
