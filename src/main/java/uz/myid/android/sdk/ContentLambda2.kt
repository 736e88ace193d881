package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Recomposes ClickableContent with the arguments captured at its last call.
class ContentLambda2(
    val changed: Int,
    val default: Int,
    val modifier: Modifier,
    val onClick: () -> Unit,
) : (Composer, Int) -> Unit {

    /**
     * The incoming flag is ignored. The captured changed flags are re-marked with bit 1 so the
     * call recomposes with the stored arguments.
     */
    override fun invoke(composer: Composer, force: Int) {
        ClickableContent(updateChangedFlags(changed or 1), default, composer, modifier, onClick)
    }
}
