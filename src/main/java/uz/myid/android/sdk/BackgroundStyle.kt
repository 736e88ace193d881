/*
 * Lists the two background choices, a default one and a transparent one.
 */
package uz.myid.android.sdk

enum class BackgroundStyle {
    DEFAULT,
    TRANSPARENT
}
