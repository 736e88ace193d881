package uz.myid.android.sdk

class SelectionState : SelectionBase() {
    var selectedIndex: Int? = null
    /**
     * Both bounds are fixed at -1 and cannot be changed.
     */
    val minIndex: Int = -1
    val maxIndex: Int = -1
}
