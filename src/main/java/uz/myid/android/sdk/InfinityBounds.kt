/*
 * Defines shared constants that hold positive or negative infinity in every component, for one to
 * four components, and an extension that starts a float animation from the receiver. These
 * constants can stand for bounds with no limit.
 */
package uz.myid.android.sdk

val positiveInfinityVector1 = AnimationVector1D(Float.POSITIVE_INFINITY)
val positiveInfinityVector2 = AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
val positiveInfinityVector3 = AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
/**
 * The four-component constants are built as Bounds, not as an animation vector type.
 */
val positiveInfinityVector4 = Bounds(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

val negativeInfinityVector1 = AnimationVector1D(Float.NEGATIVE_INFINITY)
val negativeInfinityVector2 = AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
val negativeInfinityVector3 = AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
val negativeInfinityVector4 = Bounds(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

/**
 * Uses the receiver as the initial value, with OneVector as the spec and a fixed visibility
 * threshold of 0.01.
 */
fun Float.createFloatSpring(): AnimatedValue<Float, AnimationVector1D> = AnimatedValue(
    animationSpec = OneVector,
    initialValue = this,
    visibilityThreshold = 0.01f,
)
