/*
 * Sealed pair of singleton destinations, so a when over them can be exhaustive.
 */
package uz.myid.android.sdk

sealed interface NavDestination : BaseMarker {
    data object BackToAmirsoyMain : NavDestination
    data object ExitScreen : NavDestination
}
