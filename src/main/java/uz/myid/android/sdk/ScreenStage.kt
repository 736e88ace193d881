/*
 * Enumerates three screen stages: Initial, Main and Final.
 */
package uz.myid.android.sdk

enum class ScreenStage {
    Initial,
    Main,
    Final
}
