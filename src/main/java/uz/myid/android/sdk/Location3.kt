/*
 * Wraps a mutable integer location in which Integer.MIN_VALUE means unset, and toString appends
 * the value to the default object string.
 */
package uz.myid.android.sdk

class Location3(var location: Int) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(super.toString())
        sb.append("{ location = ")
        sb.append(this.location)
        sb.append(" }")
        return sb.toString()
    }

    fun hasLocation(): Boolean {
        return this.location != Integer.MIN_VALUE
    }
}
