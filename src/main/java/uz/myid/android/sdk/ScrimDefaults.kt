/*
 * Holds the scrim color role, fixed to ColorRole.Scrim.
 */
package uz.myid.android.sdk

object ScrimDefaults {
    val scrim: ColorRole = ColorRole.Scrim
}
