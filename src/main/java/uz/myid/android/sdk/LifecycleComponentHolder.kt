/*
 * On start2 it builds an ActionCallback5 from the factory; release runs its onAction and clears
 * it; pause does nothing.
 */
package uz.myid.android.sdk

class LifecycleComponentHolder(
    private val factory: (EmptyHolder6) -> ActionCallback5
) : CaptureLifecycle {

    private var current: ActionCallback5? = null

    override fun start2() {
        current = factory(EmptyHolder6())
    }

    override fun pause() {
    }

    override fun release() {
        current?.onAction()
        current = null
    }
}
