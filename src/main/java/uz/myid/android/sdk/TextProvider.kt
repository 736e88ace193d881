/*
 * Exposes an optional piece of text, which may be null.
 */
package uz.myid.android.sdk

interface TextProvider {
    val text: String?
}
