/*
 * A no-argument callable that removes one key from the host's storage. When built with enabled
 * false, it does nothing.
 */
package uz.myid.android.sdk

private class RemoveKeyAction(
    private val enabled: Boolean,
    private val storage: HostComponent2,
    private val key: String,
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            storage.storage.remove(key)
        }
    }
}
