/*
 * Single callback taking the new Boolean enabled state.
 */
package uz.myid.android.sdk

interface FlagListener {
    fun onToggled(enabled: Boolean)
}
