/*
 * Calls the owner's notifyChanged, then always returns true.
 */
package uz.myid.android.sdk

internal class NotifyAction(private val owner: EditorHolder) : Function0<Boolean> {
    override fun invoke(): Boolean {
        owner.notifyChanged()
        return true
    }
}
