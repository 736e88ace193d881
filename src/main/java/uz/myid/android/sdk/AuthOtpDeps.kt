package uz.myid.android.sdk

/**
 * Deps of the OTP screen: the store factory, dispatchers and interactor its presenter hands on, and
 * the repository that checks the code.
 */
interface AuthOtpDeps : BaseComponent {
    fun storeFactory(): StoreFactory

    fun dispatchers(): CoroutineDispatchers

    fun interactor(): AuthOtpInteractor

    val authRepository: RemoteDataSource

    /** The analytics that the code screen's events go to. */
    val tokenStore: AnalyticsManager
}
