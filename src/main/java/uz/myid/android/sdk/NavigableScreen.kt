/*
 * Extends AppDependencies2 with a router property typed as StoreWrapper6.
 */
package uz.myid.android.sdk

interface NavigableScreen : AppDependencies2 {

    val router: StoreWrapper6
}
