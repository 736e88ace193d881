/*
 * A composable-style callback that renders chunked rows for the held state and change handler. It
 * always sets the lowest bit of changedFlags before passing them through SdkHelpers.spreadBits.
 */
package uz.myid.android.sdk

class ContentRenderer(
    val state: ContentState,
    val onChange: (ContentState.Action) -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        ChunkedRowsContent.renderChunkedRows(state = state,
          onChange = onChange, composer = p1,
          changed = SdkHelpers.spreadBits(changedFlags or 1))
    }
}
