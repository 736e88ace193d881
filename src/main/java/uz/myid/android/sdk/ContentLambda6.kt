/*
 * Holds a clickable label's arguments as a function of composer and int, and draws
 * ContentComposable.ClickableLabel when invoked.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentLambda6(
    val changed: Int,
    val flags: Int,
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        int: Int,
    ) {
        // The lowest bit of changed is set before SdkHelpers.spreadBits is applied.
        val p = SdkHelpers.spreadBits(changed or 1)
        ContentComposable.ClickableLabel(p, flags, composer, modifier, text, onClick)
    }
}
