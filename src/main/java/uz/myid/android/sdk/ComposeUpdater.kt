/*
 * Redraws the stored content's footer with the saved change flags, with the lowest bit set, and
 * ignores the flags it is invoked with.
 */
package uz.myid.android.sdk

class ComposeUpdater(
    private val content: TransferContractContent,
    private val changed: Int
) : (ComposeContext, Int) -> Unit {

    override fun invoke(composer: ComposeContext, flags: Int) {
        content.ContentFooter(composer, RecomposeFlags.update(changed or 1))
    }
}
