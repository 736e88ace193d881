package uz.myid.android.sdk

/**
 * An item of a list that can be selected, known by its id.
 */
interface SelectableItem {
    val id: Any?
}
