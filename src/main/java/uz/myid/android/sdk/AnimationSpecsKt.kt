/*
 * Three generic factories fill default arguments and hand them straight to constructors, so
 * callers get a spec without naming every parameter.
 */
package uz.myid.android.sdk

fun <T> createTweenSpec(
    duration: Int = 300,
    delay: Int = 0,
    easing: FloatConverter = EXPONENTIAL_INTERPOLATION,
): DebouncedValue<T> = DebouncedValue(duration, delay, easing)

/**
 * The third constructor argument is fixed at 0 and cannot be set by callers.
 */
fun <T> createRepeatableSpec(
    animation: DurationHolder<T>,
    repeatMode: g54 = g54.Restart,
): TimedQueryFactory<T> = TimedQueryFactory(animation, repeatMode, 0)

fun <T> createFloatSpec(
    dampingRatio: Float = 1f,
    stiffness: Float = 1500f,
    visibilityThreshold: T? = null,
): FloatSpec<T> = FloatSpec(dampingRatio, stiffness, visibilityThreshold)
