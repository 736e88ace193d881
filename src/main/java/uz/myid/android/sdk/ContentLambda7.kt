/*
 * Composable content lambda that passes its captured modifier and click handler on to
 * ClickableContent.render.
 */
package uz.myid.android.sdk

class ContentLambda7(private val changedFlags: Int, private val sourceFlags: Int, private val modifier: androidx.compose.ui.d, private val onClick: () -> Unit) : Lambda(2), (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // The low bit is forced on before the flags are spread and passed to render with the
        // source flags.
        val forcedFlags = changedFlags or 1
        val changedFlags = SdkHelpers.spreadBits(forcedFlags)
        ClickableContent.render(changedFlags, sourceFlags, composer, modifier, onClick)
    }
}
