/*
 * Three match modes with no data attached: EXACT, INEXACT and AUTOMATIC.
 */
package uz.myid.android.sdk

enum class MatchMode {
    EXACT,
    INEXACT,
    AUTOMATIC,
}
