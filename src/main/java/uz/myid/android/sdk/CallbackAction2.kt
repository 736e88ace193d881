/*
 * Turns a reset request into a callback invocation that receives this action.
 */
package uz.myid.android.sdk

class CallbackAction2(val callback: ResultCallback3) : Resettable2 {
    override fun reset() {
        callback.invoke(this)
    }
}
