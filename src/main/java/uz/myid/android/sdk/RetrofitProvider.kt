package uz.myid.android.sdk

class RetrofitProvider(
    retrofitSource: NetworkComponent.RetrofitSource
) : Provider3 {

    private val retrofit: Provider<RetrofitBuilder> = retrofitSource

    override fun get(): RemoteApi {
        val service = retrofit
            .get()
            .create(RemoteApi::class.java)
        // Fails if create returned null instead of handing a null service to callers.
        ProvisionChecks.checkProvided(service)
        return service
    }
}
