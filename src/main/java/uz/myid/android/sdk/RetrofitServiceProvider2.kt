package uz.myid.android.sdk

internal class RetrofitServiceProvider2(
    private val retrofit: RetrofitBuilder
) : ScreenProvider<TransactionsMainRepository>, InstanceProvider<TransactionsMainRepository> {

    /**
     * Each call builds a new repository around the created TransactionsMainApi.
     */
    override fun provide() = TransactionsMainRepository(
        ProvisionChecks.requireProvided(retrofit.create(TransactionsMainApi::class.java))
    )
}
