/*
 * A store component that also exposes a screen route.
 */
package uz.myid.android.sdk

internal interface ScreenNavigator2 : StoreComponent {
    val route: ScreenRoute
}
