/*
 * Enumerates two alignment choices, centered and left, plus an empty companion.
 */
package uz.myid.android.sdk

enum class Alignment2 {
    CENTER,
    LEFT;

    companion object
}
