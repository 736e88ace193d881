/*
 * Passes each FieldEditable update unchanged to every observer it holds.
 */
package uz.myid.android.sdk

class FieldStateObserverList: ObserverList<FieldEditable>(), ModelObserver {
    override fun update(model: Any) {
        observers.forEach { it.update(model) }
    }
}
