package uz.myid.android.sdk

internal interface ScreenHost: SessionAppContract, AppDependencies3, AuthOtpDeps, SessionProvider2, SecurityStateProvider, SessionComponent, ScreenComponent7 {

    /**
     * The navigator is shared by every component this host combines.
     */
    val navigator: AuthNavigatorImpl

    val stateHolder: NavigationController
}

/** The flow's screens are opened through the navigator that the host shares. */
internal val ScreenHost.authRouter: AuthNavigatorImpl get() = navigator
