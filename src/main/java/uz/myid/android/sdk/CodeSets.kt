/*
 * Holds a fixed, file-private set of two string codes.
 */
package uz.myid.android.sdk

private object CodeSets {
    val CODES = setOf("35", "60")
}
