package uz.myid.android.sdk

class HermesApiServiceProvider(
    private val retrofitProvider: Supplier2<RetrofitClient>,
) : Provider3 {
    /**
     * Builds the Hermes API service from the supplied Retrofit client.
     * ProvisionChecks.checkProvided runs on it before it is returned.
     */
    override fun get(): Any {
        val service = retrofitProvider.get().create(HermesApi::class.java)
        ProvisionChecks.checkProvided(service)
        return service
    }
}
