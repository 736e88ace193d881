package uz.myid.android.sdk

/**
 * Gives the main screen its config, analytics, scope and auth repository.
 */
interface MainComponent : BaseComponent {
    val config: MainConfigFactory
    val analyticsManager: AnalyticsManager
    val scope: ViewScope

    val authRepository: AuthRepository
}
