/*
 * Two scaling modes; the enum itself holds no behaviour.
 */
package uz.myid.android.sdk

enum class ScaleMode {
    FILL,
    FIT,
}
