/*
 * Draws the listener's content under a transform centered on the border state, then applies the
 * border's metadata to that same listener.
 */
package uz.myid.android.sdk

internal class BorderDrawer(private val border: BorderState) : Function1<ReadyListener, Unit> {
    override fun invoke(it: ReadyListener) {
        val drawContent = DrawContentAction(it)
        withCenteredTransform(it, border, drawContent)
        applyMetadata(it, border)
    }
}
