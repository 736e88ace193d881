/*
 * Adapts ContentRender.render to a Compose-style (Composer, Int) lambda by capturing all of its
 * arguments, so the render call can be replayed later with the same values.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ContentRenderLambda(
    private val changedBits: Int,
    private val defaultBits: Int,
    private val modifier: Modifier?,
    private val label: String,
    private val secondaryLabel: String?,
    private val onClick: (() -> Unit)?,
    private val onSecondaryClick: (() -> Unit)?,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 of changedBits is forced on before being passed through spreadBits; the flags
        // argument given to invoke is not used.
        var changed = ComposerRestartHelper.spreadBits(changedBits or 1)

        ContentRender.render(
            changed,
            defaultBits,
            composer,
            modifier,
            label,
            secondaryLabel,
            onClick,
            onSecondaryClick,
            enabled,
        )
    }
}
