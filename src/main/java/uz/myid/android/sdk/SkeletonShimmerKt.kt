package uz.myid.android.sdk

import android.content.Context
import uz.anormobile.retail.R

/**
 * Skeleton shimmer built from the theme's skeleton and skeleton-wave colors.
 */
fun createShimmer(context: Context): com.facebook.shimmer.a {
    // Both colors come from theme attributes, so the shimmer follows the active theme.
    val base = ColorAttrResolver.resolve(R.attr.colorSystemSkeleton, context)
    val wave = ColorAttrResolver.resolve(R.attr.colorSystemSkeletonWave, context)
    val builder = com.facebook.shimmer.a.c()
    builder.i(base)
    // 800 ms is passed as the shimmer duration.
    val configured = builder.f(800L)
    configured.a.d = wave
    return configured.d(1.0f).a()
}
