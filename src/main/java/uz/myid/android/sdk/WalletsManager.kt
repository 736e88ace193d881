package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/**
 * The client's wallets as a flow: the copy kept in the database, then, when a refresh is asked,
 * the approved wallets that the bank gives, stored again for the next time (as the main screen's
 * loadWallets keeps them).
 */
class WalletsManager(private val repository: MainRepository) {

    fun observe(refresh: Boolean): Flow<List<Wallet>> = flow {
        val cached = repository.database.userDao().getWallets()
        if (!refresh || cached.isNotEmpty()) emit(cached)
        if (refresh) {
            val result = repository.getWallets()
            if (result is ApiSuccess2) {
                val approved = ArrayList(result.data.data.filter { it.status == "APPROVED" })
                repository.database.userDao().saveWallets(approved)
                emit(approved)
            }
        }
    }.flowOn(Dispatchers.IO)
}
