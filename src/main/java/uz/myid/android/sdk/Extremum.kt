/*
 * A choice between a minimum and a maximum.
 */
package uz.myid.android.sdk

enum class Extremum {
    Min,
    Max,
}
