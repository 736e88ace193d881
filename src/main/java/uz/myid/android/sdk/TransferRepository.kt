/*
 * Loads rates by currency pair or card id, and records the sender balance and the loading state.
 */
package uz.myid.android.sdk

interface TransferRepository {
    fun fetchRate(senderCurrency: String, receiverCurrency: String): ResultLoader<Rate>
    fun setBalance(sender: Double, senderCurrency: String)
    fun fetchDetails(cardId: String): ResultLoader<Rate>
    fun setLoading(isLoading: Boolean)
}
