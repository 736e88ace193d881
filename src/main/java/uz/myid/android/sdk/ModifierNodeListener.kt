/*
 * Listener interface, extending androidx.compose.ui.d.b, that receives DataSource2 changes through
 * onChanged.
 */
package uz.myid.android.sdk

interface ModifierNodeListener : androidx.compose.ui.d.b {
    fun onChanged(state: DataSource2)
}
