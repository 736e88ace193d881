/*
 * Declares conversions from a video time to offset and converted times.
 */
package uz.myid.android.sdk

interface TimeOffsetProvider {
    fun getOffsetTime(resId: Int, videoTime: Long): Long
    fun getConvertedTime(videoTime: Long): Long
}
