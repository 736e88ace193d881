package uz.myid.android.sdk

class ModelListenerList4
internal constructor() : ObserverList<CardsState>(), ModelObserver {
  override fun dispatch(model: Any) {
    // Every registered listener gets the same model, in list order.
    items.forEach { listener ->
      listener.dispatch(model)
    }
  }
}
