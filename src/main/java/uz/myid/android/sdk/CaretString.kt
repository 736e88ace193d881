/*
 * Immutable value pairing a text with a caret position and its gravity.
 */
package uz.myid.android.sdk

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity)
