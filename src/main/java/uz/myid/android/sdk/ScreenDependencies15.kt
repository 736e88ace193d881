/*
 * Combines many dependency interfaces into one contract, adding a navigation controller and a fund
 * visibility view.
 */
package uz.myid.android.sdk

interface ScreenDependencies15 : MyHomeFeatureApi, SharedDependencies, CardFlowDeps,
    StoreDependencies, ThemeProvider, ScreenDependencies, Repositories, CardSelectDeps,
    ScreenComponent4, ScreenDependencies3 {
    val navigator6: NavigationController
    val repository2: FundVisibilityView

}
