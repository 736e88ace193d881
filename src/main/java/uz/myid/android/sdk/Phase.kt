/*
 * A named marker, where a name of draw prints as Phase('draw').
 */
package uz.myid.android.sdk

class Phase3(val name: String) {
    override fun toString() = "Phase('$name')"
}
