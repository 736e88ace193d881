/*
 * Maps one float to another, so callers can swap the mapping without changing their own code.
 */
package uz.myid.android.sdk

interface FloatTransform {
    fun transform(value: Float): Float
}
