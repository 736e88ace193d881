/*
 * Passes each model it receives unchanged to every observer it holds.
 */
package uz.myid.android.sdk

class DriverObserverList: ObserverList<DriverState>(), ModelObserver {
    override fun update(model: Any) {
        observers.forEach { it.update(model) }
    }
}
