package uz.myid.android.sdk

import uz.gallenex.feature.auth.login.args.AuthLoginArgs

/** What the login screen takes from its component: the navigator, the store and the feature flags. */
interface AuthLoginComponent {
    fun loginNavigator(): AuthLoginNavigator

    fun loginStore(): AuthLoginStore

    fun featureParams(): FeatureConfig
}

/** The login screen's component, built from the deps that the sign-in flow serves. */
class AuthLoginComponentImpl(private val deps: AuthLoginDeps, args: AuthLoginArgs) : AuthLoginComponent {

    override fun loginNavigator(): AuthLoginNavigator = deps.store

    override fun loginStore(): AuthLoginStore = AuthLoginStore(
        AuthLoginExecutor(NoOpImpl(), deps.preferences, deps.authRepository, deps.legacySession, deps.accountInfo),
    )

    override fun featureParams(): FeatureConfig = deps.networkState
}
