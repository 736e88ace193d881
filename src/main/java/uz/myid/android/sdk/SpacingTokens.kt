/*
 * Builds a six-entry shape set from CornerSizes.all of 4, 8, 12, 16, 24 and 64. It also declares a
 * composition local whose default provider throws when read without a supplied value.
 */
@file:JvmName("SpacingTokens")

package uz.myid.android.sdk

fun defaultSpacing(): ShapeSet =
    ShapeSet(
        CornerSizes.all(4),
        CornerSizes.all(8),
        CornerSizes.all(12),
        CornerSizes.all(16),
        CornerSizes.all(24),
        CornerSizes.all(64)
    )

@JvmField
val LocalSpacing = CompositionLocalKey(ColorsUndefinedProvider)
