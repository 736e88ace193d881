package uz.myid.android.sdk

interface ScreenHost: SessionAppContract, AppDependencies3, AuthOtpDeps, MainComponent, SessionProvider2, SecurityStateProvider, SessionComponent, ScreenComponent7, HostComponent {

    /**
     * The navigator is shared by every component this host combines.
     */
    val navigator: AuthNavigatorImpl

    val stateHolder: NavigationController
}
