package uz.myid.android.sdk

/**
 * coroutineDispatcher is accepted but not stored or used.
 */
internal class RetrofitRepository(
    retrofit: RetrofitBuilder,
    coroutineDispatcher: CoroutineDispatchers,
) : BaseComponent, ScreenProvider {
    val api =
        RetrofitServiceProvider2(
            retrofit,
        )

    /**
     * Forwards to the RetrofitServiceProvider2 built from retrofit.
     */
    override fun provide() = api.provide()
}
