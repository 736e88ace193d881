/*
 * Writes each received Boolean to the target's flag, and does nothing until a target has been set.
 */
package uz.myid.android.sdk

class PendingFlagSetter : Function1<Boolean, Unit> {
    var pendingTarget: FlagTarget? = null

    override fun invoke(value: Boolean) {
        pendingTarget?.flag = value
    }
}
