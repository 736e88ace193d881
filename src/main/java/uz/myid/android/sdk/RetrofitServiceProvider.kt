package uz.myid.android.sdk

import retrofit2.Retrofit

/**
 * class for getting services to make network requests
 *
 * */
class RetrofitServiceProvider(
    retrofitProvider: RetrofitProvider
) : Provider3<MyIdApiService> {

    /**
     * Kept as the wider InstanceProvider type; only get() is used.
     */
    val retrofit: InstanceProvider<Retrofit> = retrofitProvider

    /**
     * A new service is created from the builder on every get() call.
     */
    override fun get(): MyIdApiService =
        NullChecks.checkNotNullFromProvides(retrofit.get().create(MyIdApiService::class.java))

}
