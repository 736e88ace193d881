/*
 * Captures the arguments for the screen's SendingTypeField composable and replays them each time
 * Compose invokes it with a composer.
 */
package uz.myid.android.sdk

class ScreenContentInvoker(
    private val screen: HermesReceiverFragment,
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: androidx.compose.ui.d,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        screen.SendingTypeField(
            spreadBits(changedFlags or 0b1),
            defaultFlags,
            composer,
            modifier,
            text,
            onClick
        )
    }
}
