/*
 * Exposes one shared CoroutineLauncher as the static DEFAULT field.
 */
package uz.myid.android.sdk

interface Constants {
    companion object {
        @JvmField
        val DEFAULT = CoroutineLauncher()
    }
}
