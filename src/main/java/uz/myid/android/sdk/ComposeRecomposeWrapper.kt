/*
 * Wraps stored row arguments as a two-argument composable call and forwards them to
 * ActionRow.Content, with flags derived from the stored changedFlags (lowest bit forced on) rather
 * than the incoming changed value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer

class ComposeRecomposeWrapper(
    private val packedValue: Long,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val changed1 = SdkHelpers.spreadBits(changedFlags or 1)
        ActionRow.Content(
            this.packedValue,
            this.onClick,
            this.enabled,
            composer,
            changed1
        )
    }
}
