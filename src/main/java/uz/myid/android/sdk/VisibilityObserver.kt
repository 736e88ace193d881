/*
 * Lifecycle observer that copies the owner's started state into host.isStarted, setting it true on
 * ON_START and false on ON_STOP.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver as LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class VisibilityObserver(
    private val host: HostComponent2,
) : LifecycleObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {

        // Every other event, including ON_RESUME and ON_PAUSE, leaves the flag unchanged.
        when (event) {

            Lifecycle.Event.ON_START -> {
                host.isStarted = true
            }

            Lifecycle.Event.ON_STOP -> {
                host.isStarted = false
            }

            else -> {}
        }
    }
}
