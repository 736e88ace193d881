/*
 * Supplies a RemoteApi service created from the source's Retrofit instance on each get call; the
 * service is passed through ProvisionChecks before it is returned.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

class RetrofitProvider(
    retrofitSource: NetworkComponent.RetrofitSource
) : Provider3 {

    private val retrofit: Provider<Retrofit> = retrofitSource

    override fun get(): RemoteApi {
        val service = retrofit
            .get()
            .create(RemoteApi::class.java)
        ProvisionChecks.checkProvided(service)
        return service
    }
}
