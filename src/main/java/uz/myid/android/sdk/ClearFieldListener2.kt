/*
 * Whenever the action fires, clears the recorder's target by setting it to null.
 */
package uz.myid.android.sdk

class ClearFieldListener2(val owner: EventRecorder) : ActionCallback5 {
    override fun onAction() {
        owner.target = null
    }
}
