/*
 * Holds a list of info fields with a checkLoading flag and gives it value equality; equals,
 * hashCode and toString all use the same two members.
 */
package uz.myid.android.sdk

class InfoState(infoFields: InfoFieldList<LinearData>)
{
    /**
     * Always false here, so it never makes two states differ.
     */
    val checkLoading=false

    val infoFields: List<LinearData> = infoFields

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is InfoState) {
            return false
        } else {
            val state: InfoState = other
            if (this.checkLoading != (state.checkLoading)) {
                return false
            } else if (if (infoFields != state.infoFields) true else false) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are Java's Boolean.hashCode values; with checkLoading false the result is
        // 1237 * 31 = 38347 plus the list's hash.
        var result: Int = (if (checkLoading) 1231 else 1237) * 31
        result += infoFields.hashCode()
        return result
    }

    override fun toString(): String {
        return "State(checkLoading=" + checkLoading + ", infoFields=" + infoFields + ")"
    }
}
