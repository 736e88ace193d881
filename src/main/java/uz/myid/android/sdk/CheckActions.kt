/*
 * A single check action whose string form is the fixed name CheckUI.
 */
package uz.myid.android.sdk

sealed interface CheckActions {
    data object CheckUi : CheckActions {
        override fun toString(): String {
            return "CheckUI"
        }
    }
}
