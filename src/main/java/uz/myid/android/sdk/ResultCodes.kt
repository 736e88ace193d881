/*
 * Holds a fixed, read-only set of two result code strings.
 */
package uz.myid.android.sdk

internal object ResultCodes {
    val codes = setOf("35", "60")
}
