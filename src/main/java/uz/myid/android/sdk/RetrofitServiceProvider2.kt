/*
 * Builds a TransactionsMainRepository around a Retrofit-created TransactionsMainApi, checked
 * non-null through Dagger.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit

internal class RetrofitServiceProvider2(
    private val retrofit: Retrofit
) : ScreenProvider {

    override fun provide() = TransactionsMainRepository(
        dagger.internal.Preconditions.checkNotNullFromProvides(retrofit.create(TransactionsMainApi::class.java))
    )
}
