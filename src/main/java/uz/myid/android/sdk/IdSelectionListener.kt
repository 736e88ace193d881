/*
 * Callback that receives the numeric id of a selected item.
 */
package uz.myid.android.sdk

interface IdSelectionListener {
    fun onIdSelected(selectedId: Long)
}
