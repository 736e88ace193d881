/*
 * Exposes an installment status timeline component on top of a dependency holder. Every getter and
 * createTimelineComponent asserts its dependency with !!, so a null one throws
 * NullPointerException when it is first read, not when the provider is built. The store is wired
 * from a Retrofit-created API, the httpClient dependency, a new router, and the card data store
 * serving as the analytics service.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs

class InstallmentStatusTimelineProvider(
    private val dependencies: InstallmentStatusTimelineDependencies,
    private val args: InstallmentStatusTimelineArgs
) : InstallmentStatusTimelineComponent {

    override val accountDependency: AccountDependency
        get() = dependencies.accountDependency!!

    /**
     * Builds new instances on every call, so callers that need a single shared store must keep the
     * result.
     */
    override fun createTimelineComponent(): InstallmentTimelineStore =
        InstallmentTimelineStore(
            args = args,
            reviewExecutor = ReviewExecutor(
                InstallmentStatusTimelineRepository(
                    api = dependencies.retrofit!!.create(InstallmentCardStatusApi::class.java)!!,
                    dateTimeFormatters = DateTimeFormatters(dependencies.httpClient!!)
                )
            ),
            router = InstallmentTimelineRouter(),
            analyticsService = dependencies.cardDataStore!!
        )

    override val cardDataStore: ContentSlot
        get() = dependencies.cardDataStore!!

    override val retrofit: Retrofit
        get() = dependencies.retrofit!!

    override val httpClient: LanguageManager
        get() = dependencies.httpClient!!
}
