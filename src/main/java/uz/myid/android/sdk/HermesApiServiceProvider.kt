package uz.myid.android.sdk

import javax.inject.Provider
import retrofit2.Retrofit

internal class HermesApiServiceProvider(
    private val retrofitProvider: Provider<Retrofit>,
) : Provider3<HermesApi> {
    /**
     * Builds the Hermes API service from the supplied Retrofit client.
     * NullChecks.checkNotNullFromProvides runs on it before it is returned.
     */
    override fun get(): HermesApi {
        val service = retrofitProvider.get().create(HermesApi::class.java)
        NullChecks.checkNotNullFromProvides(service)
        return service
    }
}
