/*
 * Wraps an EA2 reference and prints it as Removed[...].
 */
package uz.myid.android.sdk

class RemovedRef(val ref: EA2) {
    override fun toString(): String = "Removed[$ref]"
}
