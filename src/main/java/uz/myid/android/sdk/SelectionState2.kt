/*
 * Selection holder whose index starts unset (null) and whose bounds are both fixed at -1.
 */
package uz.myid.android.sdk

class SelectionState2 : SelectionBase() {
    var selectedIndex: Int? = null
    val minIndex: Int = -1
    val maxIndex: Int = -1
}
