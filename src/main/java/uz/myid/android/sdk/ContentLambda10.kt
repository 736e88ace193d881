/*
 * Compose content lambda that draws InstallmentMainTitleCard with the captured index, modifier and
 * colors; the composer's own int argument is not used.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import kotlin.Unit

class ContentLambda10(
    private val changed: Int,
    private val index: Int,
    private val modifier: Modifier,
    private val colors: IconValue) :
    Lambda<ComposerContext, Unit>(2), Function2<ComposerContext, Int, Unit> {
    override fun invoke(composer: ComposerContext, force: Int) {
        // The low bit is set on the captured changed flags before they pass through
        // adjustChangedFlags.
        InstallmentMainTitleCard(
            adjustChangedFlags(
                changed or 1
            ),
            index,
            composer,
            modifier,
            colors,
        )
    }
}
