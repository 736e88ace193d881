/*
 * Animates a size node toward a packed target and reports the end only when the run completes.
 */
package uz.myid.android.sdk

private suspend fun SizeAnimationNode.animateToData(
    data: SizeAnimationNode.AnimationData,
    initialVelocity: Long
) {
    // Suspends until the animation stops, using the node's animationSpec.
    val endState = data.animation.animateTo(PackedSize(initialVelocity), animationSpec)
    // Any other end reason skips the callback.
    if (endState.endReason == AnimationEndReason.Finished) {
        onAnimationEnd?.invoke(
            PackedSize(data.previousSize),
            endState.endState.value
        )
    }
}
