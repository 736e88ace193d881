/*
 * Wraps the given Retrofit in a RetrofitServiceProvider2 and forwards provide to it.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

internal class RetrofitRepository(
    retrofit: Retrofit,
    coroutineDispatcher: CoroutineDispatchers,
) : BaseComponent, ScreenProvider {
    val api =
        RetrofitServiceProvider2(
            retrofit,
        )

    override fun provide() = api.provide()
}
