/*
 * Turns UI card and wallet models into legacy API types. Each model goes through its response
 * form, then a cache or summary mapper, and then an entity mapper.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import java.io.Serializable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class CardWalletMapper(
    private val cardCacheMapper: CardInfoMapper,
    private val cardEntityMapper: CardMapper2,
    private val walletCacheMapper: AccountToSummaryMapper,
    private val walletMapper: WalletMapper


) {
    /**
     * Returns null for any input that is neither a Card nor a Wallet.
     */
    fun mapCardOrWallet(cardOrWallet: Serializable): Parcelable? {
        return when (cardOrWallet) {
            is Card -> mapCard(cardOrWallet)
            is Wallet -> mapWallet(cardOrWallet)
            else -> null
        }
    }

    fun mapWallet(wallet: Wallet): AbstractWallet = walletMapper.toWallet(walletCacheMapper.toSummary(wallet.toWalletResponse()))

    /**
     * Only the first mapped entry is kept, and first() throws if the card info list is empty.
     */
    fun mapCard(card: Card): AbstractCard = cardCacheMapper.toCardInfoList(card.toCardResponse())
        .map { cardEntityMapper.toInstance(it) }.first()
}
