/*
 * Registers with the source when constructed and unregisters that same subscription on pause or
 * release. start does nothing, so after a pause the forwarder stays unregistered.
 */
package uz.myid.android.sdk

class LifecycleForwarder(
    val source: ObserverRegistry
) : CaptureLifecycle {

    private val subscription = source.register()

    override fun start() {
        // no-op
    }

    override fun pause() {
        source.unregister(subscription)
    }

    override fun release() {
        source.unregister(subscription)
    }
}
