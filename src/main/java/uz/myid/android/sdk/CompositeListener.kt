/*
 * Passes each AgeSelectorState to every listener held in the inherited listener list, in list
 * order.
 */
package uz.myid.android.sdk

class CompositeListener(
) : ListenerHolder2<AgeSelectorState>() , ValueListener<AgeSelectorState>{
  override fun accept(model: AgeSelectorState) {
    for (listener in listeners) {
      listener.accept(model)
    }
  }
}
