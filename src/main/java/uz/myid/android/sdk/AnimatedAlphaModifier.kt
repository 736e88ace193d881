/*
 * A composable modifier factory that animates an alpha value from the state's visibility and
 * passes it, along with the stored offsets, spacing and color, into an ArcProgressModifier chained
 * onto the incoming modifier.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class AnimatedAlphaModifier(
    val state: ArcProgressState,
    val offsetX: Float,
    val offsetY: Float,
    val spacing: Float,
    val colorValue: Long
) : (Modifier, UiComposer, Int) -> Modifier
{

    override fun invoke(modifier: Modifier, composer: UiComposer, changed: Int): Modifier {
        // This replace group must close with endReplaceGroup before the method returns, so the
        // animation call stays inside one group.
        composer.startReplaceGroup(800728150)
        // The target is 1f when visible and 0f when not. Fading in takes 150 ms and fading out
        // takes 500 ms.
        val animatedAlpha = FloatAnimationState.animate(
            if (state.visibility.visible) 1f else 0f,
            createTweenSpec(if (state.visibility.visible) 150 else 500, 0, null, 6),
            null,
            composer,
            0,
            28,
        )
        val result = modifier.then(ArcProgressModifier(
            state,
            offsetX,
            offsetY,
            spacing,
            colorValue,
            animatedAlpha,
        ))
        composer.endReplaceGroup()
        return result
    }
}
