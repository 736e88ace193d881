package uz.myid.android.sdk

import androidx.compose.ui.Modifier

/**
 * Wraps a ModelActionButton call as a content function taking a composer and an int.
 */
internal class ComposeContentLambda3(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val adviceState: BaseUiModel,
) : Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, changed: Int) {
        ModelActionButton(
            changedFlags = updateChangedFlags(changedFlags or 0b0000_0001),
            defaultFlags = defaultFlags,
            composer = composer,
            modifier = modifier,
            onClick = onClick,
            modelState = adviceState
        )
    }
}
