/*
 * Holds a start index, an end index and a visibility flag.
 */
package uz.myid.android.sdk

class MeasureSpec(
    val startIndex: Int,
    val endIndex: Int,
    val visible: Boolean,
)
