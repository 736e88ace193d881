/*
 * Ties a coroutine Job to an Android lifecycle: start registers the observer, close unregisters
 * it, and the owner's destroy event cancels the Job. Only onDestroy acts; the other callbacks do
 * nothing beyond the default.
 */
package uz.myid.android.sdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

internal class ScreenLifecycleObserver(
    private val registry: Lifecycle,
    private val dispatcher: Job
) : DefaultLifecycleObserver, SheetController {

    override fun start() {
        registry.addObserver(this)
    }

    override fun reset() {}

    override fun close() {
        registry.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Runs only while the observer is registered, so the Job is not cancelled here if close was
     * called before destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dispatcher.cancel()
    }
}
