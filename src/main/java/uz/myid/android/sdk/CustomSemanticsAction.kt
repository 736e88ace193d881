/*
 * Stateless value: every instance equals every other, all of them hash to 0, and the text form
 * always shows a null label and a null action.
 */
package uz.myid.android.sdk

class CustomSemanticsAction {

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=null, action=null)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomSemanticsAction) {
            return false
        }
        return true
    }
}
