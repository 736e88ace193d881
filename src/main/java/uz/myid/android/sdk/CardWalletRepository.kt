/*
 * Process-wide provider that builds the card and wallet managers once and hands out those same
 * instances. The first call to getInstance creates the repository, which then creates the API
 * service and the local database. It then wires walletSource and walletSync with providers that
 * receive this repository. Callers reach the managers only through getWalletSource and
 * getWalletSync.
 */
package uz.myid.android.sdk

import android.content.Context
import retrofit2.Retrofit
import uz.gallenex.common.card.manager.data.room.db.CardWalletDatabase

class CardWalletRepository private constructor(
    coroutineDispatchers: CoroutineDispatchers,
    context: Context,
    retrofit: Retrofit,
) : CardWalletProvider {

    private val walletService = retrofit.create(CardBalanceApi2::class.java)

    /**
     * Property initializers run in order, so the database exists before the managers below are
     * created.
     */
    private val database = LocalDatabase.Builder(
        context,
        CardWalletDatabase::class.java,
        null,
    ).build() as CardWalletDatabase

    private val walletSource =
        CardManagerImpl2(
            apiProvider = CardApi(this, 0),
            daoProvider = ScopedSupplier(this, 0),
            coroutineDispatchers = coroutineDispatchers,
            cardBalanceManager = CardBalanceManagerImpl(
                apiProvider = BalanceApiProvider(this, 0),
                daoProvider = ProviderDelegate(this),
                coroutineDispatchers = coroutineDispatchers,
            )
        )

    private val walletSync =
        WalletManagerImpl(
            apiProvider = WalletApiProvider(this),
            daoProvider = WalletDaoProvider(this),
            coroutineDispatchers = coroutineDispatchers,
        )

    override fun getWalletSource(): CardSource = walletSource

    override fun getWalletSync(): WalletManager = walletSync

    companion object {

        @Volatile
        private var instance: CardWalletProvider? = null

        fun getInstance(
            coroutineDispatchers: CoroutineDispatchers,
            context: Context,
            retrofit: Retrofit,
        ): CardWalletProvider = instance ?: synchronized(this) {
            // The second null check inside the lock stops racing threads from building two
            // repositories. Once an instance exists, the arguments of later calls are ignored.
            instance ?: CardWalletRepository(
                coroutineDispatchers, context, retrofit,
            ).also { instance = it }
        }
    }
}
