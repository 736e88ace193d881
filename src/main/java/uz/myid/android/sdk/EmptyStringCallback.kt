/*
 * A no-op String callback, shared as a single instance.
 */
package uz.myid.android.sdk

class EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) {}
    companion object {
        val instance = EmptyStringCallback()
    }
}
