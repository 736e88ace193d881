/*
 * A composable lambda that draws TransferRequestedContent with the stored modifier, and skips the
 * work when recomposition allows it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ModifiedContent(
    val modifier: Modifier
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // Masking with 0xb gives 2 only when no argument changed. Skipping also needs the composer
        // to allow it.
        if ((changed and 0x0000000b) == 2 && composer.isSkipping) {
            composer.skipToGroupEnd()
        } else {
            TransferRequestedContent(modifier, composer, 0, 0)
        }
    }
}
