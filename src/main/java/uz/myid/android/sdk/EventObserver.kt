package uz.myid.android.sdk

import androidx.lifecycle.Observer

/** Observes one-off [Event]s: [onEvent] gets each event's content once, however often it is observed. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
