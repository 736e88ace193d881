/*
 * Draw callback that forwards the draw context's canvas and size to the drawer's onDraw, doing
 * nothing when it is null.
 */
package uz.myid.android.sdk

internal class SetupCallbackInvoker(private val drawer: CanvasDrawer) :
        Function1<DrawTarget, Unit> {
    override fun invoke(scope: DrawTarget) {
        val canvas = scope.drawContext.canvas
        val onDraw = drawer.onDraw
        onDraw?.invoke(canvas, scope.drawContext.size)
    }
}
