/*
 * Holds a text value whose equality follows text, and toString prints it as Valid(text=…).
 */
package uz.myid.android.sdk

data class ValidText(val text: String) {
    override fun toString(): String = "Valid(text=$text)"
}
