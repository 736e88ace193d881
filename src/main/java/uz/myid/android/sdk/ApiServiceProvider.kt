/*
 * Supplies the TransferService API. On each get() call it asks the injected Retrofit provider for
 * a Retrofit instance and creates the service from it.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

class ApiServiceProvider(retrofitProvider: RetrofitProvider) : Provider3 {
    val retrofitProvider: InstanceProvider<Retrofit> = retrofitProvider

    override fun get(): Any {
        val retrofit = retrofitProvider.get()
        val service = retrofit.create(TransferService::class.java)
        NullChecks.check(service)
        return service
    }
}
