/*
 * Rounds a Float up to the next whole Int, e.g. 2.1f gives 3.
 */
package uz.myid.android.sdk

import kotlin.math.ceil

fun Float.ceilToInt(): Int {
    return Math.round(ceil(this))
}
