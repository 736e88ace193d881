/*
 * Declares a float array transform and conversions of nanosecond times to and from local time.
 */
package uz.myid.android.sdk

interface Transformer5 {

    fun transform(values: FloatArray)

    fun toLocalTime(timeNs: Long): Long

    fun fromLocalTime(timeNs: Long): Long
}
