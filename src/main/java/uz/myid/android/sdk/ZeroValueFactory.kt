/*
 * Each call returns a new PackedPoint wrapping 0L.
 */
package uz.myid.android.sdk

object ZeroValueFactory : () -> PackedPoint {
    override fun invoke(): PackedPoint = PackedPoint(0L)
}
