/*
 * Sends each model to every registered listener, in listener order.
 */
package uz.myid.android.sdk

class ModelListenerList3 : ModelInstance<TransferState>(), ModelListener {
    override fun sendModel(model: Any) {
        for (obs in listeners) {
            obs.sendModel(model)
        }
    }

}
