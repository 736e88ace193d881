package uz.myid.android.sdk

/**
 * How an animation of RenderSettings is drawn.
 */
enum class RenderMode {
    RESPECT_PERFORMANCE,
}
