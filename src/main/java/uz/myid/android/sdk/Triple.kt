/*
 * Serializable holder of three values, printed as (a, b, c).
 */
package uz.myid.android.sdk

import java.io.Serializable

data class Triple<A, B, C>(val a: A, val b: B, val c: C) : Serializable {

    override fun toString(): String = "($a, $b, $c)"
}
