/*
 * Merges several dependency interfaces into one component that also supplies the screen factory
 * and navigation host.
 */
package uz.myid.android.sdk

interface ScreenComponent2 :
    ComponentFactory,
    SdkDependencies,
    LegacySessionProvider,
    NavigationController,
    SendingFlowRouter,
    AppComponent {
    fun screenFactory(): ScreenComponent

    fun navigationController(): NavigationHost2
}
