/*
 * Suspends while the switch thumb position animates to progress using SwitchAnimations.thumbSpec.
 */
package uz.myid.android.sdk

internal suspend fun switchThumbAnimation(
    switchThumbPosition: AnimatedValue<Float, *>,
    progress: Float
) {
    switchThumbPosition.animateTo(
        targetValue = progress,
        animationSpec = SwitchAnimations.thumbSpec
    )
}
