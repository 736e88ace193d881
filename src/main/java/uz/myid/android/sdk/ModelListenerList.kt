/*
 * Passes each MicroloanSelectCardState it receives on to every listener in the inherited list.
 */
package uz.myid.android.sdk

class ModelListenerList : ListenerHolder2<MicroloanSelectCardState>(),
    ValueListener<MicroloanSelectCardState> {

    override fun accept2(model: MicroloanSelectCardState) {
        listeners.forEach { it.accept2(model) }
    }
}
