/*
 * Names two directions, horizontal and vertical, as enum constants.
 */
package uz.myid.android.sdk

enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
