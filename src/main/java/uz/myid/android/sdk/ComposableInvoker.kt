/*
 * Calls SenderDetailViews.InfoRow with the captured arguments and the given composer, passing
 * flags with its lowest bit set through SdkHelpers.spreadBits.
 */
package uz.myid.android.sdk

class ComposableInvoker(val firstArg: Any?, val secondArg: Any?, val modifier: androidx.compose.ui.d?, val flags: Int, val changed: Int) : Lambda(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        SenderDetailViews.InfoRow(firstArg, secondArg, modifier, p1, SdkHelpers.spreadBits(flags or 1), changed)
    }
}
