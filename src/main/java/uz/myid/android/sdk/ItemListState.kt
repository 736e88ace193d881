/*
 * Holds a mutable item list, matching gallery holder entries, and an active flag that starts true.
 */
package uz.myid.android.sdk

internal class ItemListState<T> {
    val items = ArrayList<T>()
    val entries = ArrayList<GalleryHolder>()
    var isActive = true
}
