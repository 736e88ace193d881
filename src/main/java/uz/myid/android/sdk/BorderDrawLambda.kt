/*
 * Draws for a ReadyListener: the content is drawn clipped to the border state, then the border is
 * drawn over it.
 */
package uz.myid.android.sdk

class BorderDrawLambda(
    val borderState: BorderState
) : (ReadyListener) -> Unit {

    override fun invoke(scope: ReadyListener) {
        val drawContent = DrawContentAction(scope)
        drawClipped(scope, borderState, drawContent)
        drawBorder(scope, borderState)
    }
}
