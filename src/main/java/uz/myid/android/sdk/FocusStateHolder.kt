/*
 * Singleton focus capability backed by one shared nullable flag that setCanFocus writes and
 * isCanFocus reads; its listener methods do nothing.
 */
package uz.myid.android.sdk

internal object FocusStateHolder : FocusCapability {
    @JvmField
    var canFocus: Boolean? = null

    override val isCanFocus: Boolean
        get() {
            val bool = canFocus
            // Null means setCanFocus has not been called yet, and throwIllegalStateNotNull is
            // called with that message.
            if (bool == null) {
                throwIllegalStateNotNull("canFocus is read before it is written")
            }
            return bool
        }

    override fun setCanFocus(z: Boolean) {
        canFocus = z
    }

    override fun addListener(registrar: FocusListenerRegistrar.Add) {}
    override fun removeListener(registrar: FocusListenerRegistrar.Remove) {}
}
