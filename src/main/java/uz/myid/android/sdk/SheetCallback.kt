/*
 * Receives either a selected item id or a dismissal notice.
 */
package uz.myid.android.sdk

interface SheetCallback {
    fun onSelected(id: String)
    fun onDismiss()
}
