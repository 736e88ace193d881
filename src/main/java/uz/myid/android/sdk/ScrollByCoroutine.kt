/*
 * Animates a scroll of delta along the main axis with a spring, starting at 0 with zero velocity.
 */
package uz.myid.android.sdk

internal suspend fun TimeOffsetProvider.scrollByCoroutine(
    logic: ScrollLogic,
    delta: Long,
    value: MutableFloat
) {
    animate(
        0f,
        with(logic) { mainAxisComponent(delta) },
        0f,
        springSpec(),
        { component, _ ->
            val truth = component - value.value
            // Adds back the amount scrollBy actually consumed, so value follows real scroll
            // progress even when scrolling is clipped.
            value.value += with(logic) {
                val packed = toOffset(truth.reverseFloat())
                mainAxisComponent(this@scrollByCoroutine.scrollBy(packed)).reverseFloat()
            }
        }
    )
}
