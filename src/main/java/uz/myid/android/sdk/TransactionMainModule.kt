package uz.myid.android.sdk

import android.content.SharedPreferences
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import retrofit2.Retrofit

/**
 * The transfers flow's module: the transactions repository that the main screen reads, built on
 * the host's network client, and the router, navigator holder and preferences of the flow's
 * screens.
 */
class TransactionMainModule(
    private val networkClient: Retrofit,
    private val errorHandler: CardRepository2,
) : ScreenProvider {

    override fun provide(): TransactionsMainRepository = RetrofitServiceProvider2(networkClient).provide()

    companion object {
        private val cicerone = Cicerone.create(ScreenNavigator())

        fun provideRouter(): ScreenNavigator = cicerone.router

        fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

        fun provideSharedPreferences(factory: EncryptedSharedPreferenceFactory): SharedPreferences =
            factory.create("transactions_main")
    }
}
