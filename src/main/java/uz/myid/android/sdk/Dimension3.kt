/*
 * Models a dimension as either a positive pixel count, which construction rejects when zero or
 * negative, or an undefined marker.
 */
package uz.myid.android.sdk

sealed class Dimension3 {

    data class Pixels(val px: Int) : Dimension3() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString(): String {
            return "$px"
        }
    }

    object Undefined : Dimension3() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
