package uz.myid.android.sdk

internal class RetrofitServiceProvider2(
    private val retrofit: RetrofitBuilder
) : ScreenProvider {

    /**
     * Each call builds a new repository around the created TransactionsMainApi.
     */
    override fun provide() = TransactionsMainRepository(
        dagger.internal.Preconditions.checkNotNullFromProvides(retrofit.create(TransactionsMainApi::class.java))
    )
}
