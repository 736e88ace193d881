/*
 * Text direction: left-to-right or right-to-left.
 */
package uz.myid.android.sdk

enum class TextDirection {
    Ltr, Rtl
}
