/*
 * Enum with two values, Min and Max, and no data or behavior.
 */
package uz.myid.android.sdk

enum class IntrinsicSize {
    Min,

    Max,
}
