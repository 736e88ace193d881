/*
 * Names the two orientation choices, horizontal and vertical.
 */
package uz.myid.android.sdk

enum class Orientation3 {
    HORIZONTAL,
    VERTICAL,
}
