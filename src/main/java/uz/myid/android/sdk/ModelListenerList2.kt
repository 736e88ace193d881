/*
 * Forwards each MyHomeMerchantsState, null included, to every entry of listeners; a null entry
 * throws.
 */
package uz.myid.android.sdk

internal class ModelListenerList2 : ListenerHolder2<MyHomeMerchantsState?>(), ValueListener<MyHomeMerchantsState?> {
    override fun accept2(model: MyHomeMerchantsState?) {
        for (n in listeners) {
            n!!.accept2(model)
        }
    }
}
