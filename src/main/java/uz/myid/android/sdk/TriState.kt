/*
 * Three values, On, Off and Indeterminate, with ordinals 0, 1 and 2.
 */
package uz.myid.android.sdk

enum class TriState {
    On, Off, Indeterminate
}
