/*
 * Fetches the account list once per getWallets call and turns it into a flow of card list items
 * that is rebuilt whenever the stored tokens change. WalletFlow passes collection of the DAO's
 * token flow to WalletFlowCollector. On every emission that collector maps the same fetched
 * wallets and marks each one connected when its id appears among the tokens. If the fetch fails or
 * returns no data, PagingDataSource2 over an empty list is returned instead.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.anormobile.retail.R

class WalletRepositoryImpl(
    private val service: CardBalanceApi5,
    private val dao: WalletDao,
) : WalletRepository {
    private val excludedCodes = listOf("000", "860")

    override suspend fun getWallets(balanceState: ViewState5): Flow<List<CardListItem>> {
        val wallets = service.getAccounts().getOrNull()?.data
        if (wallets != null) {
            return WalletFlow(
                flow = dao.observeTokens(),
                wallets = wallets.filter { it.currency in excludedCodes },
                balanceState = balanceState,
            )
        }
        return PagingDataSource2(emptyList())
    }

    private class WalletFlow(
        private val flow: Flow<List<TokenHolder2>>,
        private val wallets: List<WalletResponse2>,
        private val balanceState: ViewState5,
    ) : Flow<List<CardListItem>> {
        override suspend fun collect(collector: FlowCollector<List<CardListItem>>) {
            flow.collect(
                WalletFlowCollector(
                    collector = collector,
                    wallets = wallets,
                    balanceState = balanceState,
                )
            )
        }

        private class WalletFlowCollector(
            private val collector: FlowCollector<List<CardListItem>>,
            private val wallets: List<WalletResponse2>,
            private val balanceState: ViewState5,
        ) : FlowCollector<List<TokenHolder2>> {
            override suspend fun emit(value: List<TokenHolder2>) {
                val existedTokens = value.map { it.token }
                val cards = wallets.map { wallet ->
                    val exist = existedTokens.contains(wallet.id.toString())
                    // Falls back to the raw currency code when the map has no entry for it, and
                    // then to an empty string.
                    val currencyName = CurrencyCodes.currencyByCode[wallet.currency] ?: wallet.currency ?: ""
                    CardListItem(
                        type = wallet.id,
                        text1 = R.drawable.ic_payment_system_wallet_grey,
                        text2 = wallet.name ?: wallet.username ?: wallet.account ?: "",
                        text3 = wallet.account ?: "",
                        amount = (wallet.sout?.div(100) ?: 0.0),
                        currency = currencyName,
                        isConnected = exist,
                        token = wallet.id.toString(),
                        balance = balanceState,
                    )
                }

                collector.emit(cards)
            }

        }

    }
}
