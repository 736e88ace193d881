/*
 * Loads cards and wallets concurrently and returns them as one list of payment methods. Each
 * source takes only the first value of its filtered, mapped and de-duplicated flow. Any failure is
 * returned as a failed Result instead of being thrown.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod

internal class PaymentMethodRepositoryImpl(
    private val cardManager: CardRepository2,
    private val walletManager: WalletRepository
) : PaymentStepMarker {

    override suspend fun getPaymentMethods(): Result<List<PaymentMethod>> {
        return runCatching {
            coroutineScope {
                val cards = async { cardManager.getCardsState(true).filterPaymentCards().mapCard().distinctCard().first() }
                val wallets = async { walletManager.walletsFlow(true).filterWallet().mapWallet().distinctWallet().first() }

                val cardList = cards.await()
                // Wallets come before cards in the returned list.
                wallets.await() + cardList
            }
        }
    }
}
