/*
 * Text direction choice: left-to-right or right-to-left.
 */
package uz.myid.android.sdk

enum class TextDirection3 {
    Ltr,
    Rtl
}
