/*
 * An observer list that passes each rendered model to every registered listener, in the list's
 * order.
 */
package uz.myid.android.sdk

class ModelListenerList4
internal constructor() : ObserverList<CardsState>(), ModelObserver {
  override fun render(model: Any) {
    listeners.forEach { listener ->
      listener.render(model)
    }
  }
}
