/*
 * Dependency contract for the main screen graph; it aggregates several dependency interfaces and
 * adds navigation and card-selector routing.
 */
package uz.myid.android.sdk

interface MainComponent : MainDependencies, NavigationDependencies, CoreDependencies, AppDependencies,
    ReceivingConfirmationDeps {

    fun navigationController(): NavigationController

    fun cardSelectorRouter(): CardSelectorNavigationRouter

}
