/*
 * Enumerates three modes, None, Selection and Cursor, with ordinals in declaration order.
 */
package uz.myid.android.sdk

enum class SelectionMode {
    None,
    Selection,
    Cursor
}
