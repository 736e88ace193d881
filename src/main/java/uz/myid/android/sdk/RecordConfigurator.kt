/*
 * Ignores the draw scope and just tells the presenter it is ready.
 */
package uz.myid.android.sdk

class RecordConfigurator(private val presenter: ReadyListener) : Function1<CanvasDrawScope, Unit> {
    override fun invoke(p1: CanvasDrawScope): Unit {
           presenter.onReady()
    }
}
