package uz.myid.android.sdk

/**
 * A stored quick action: its id, its place in the list and whether it is checked.
 */
class MT3(
    val id: Int,
    val order: Int,
    val isChecked: Boolean
)
