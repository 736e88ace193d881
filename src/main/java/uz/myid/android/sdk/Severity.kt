/*
 * Three severity levels; their order here fixes the ordinals 0 to 2.
 */
package uz.myid.android.sdk

internal enum class Severity {
    WARNING,
    ERROR,
    HIDDEN
}
