/*
 * Holds rendering options; by default everything is on, with four retries and RESPECT_PERFORMANCE
 * mode.
 */
package uz.myid.android.sdk

data class RenderSettings(
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    val isAnimated: Boolean = true,
    val maxRetries: Int = 4,
    val renderMode: RenderMode = RenderMode.RESPECT_PERFORMANCE
)
