package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

/**
 * Returns true for cards the filter keeps (the card counterpart of [WalletFilter2]).
 */
interface CardFilter3 : Function1<AbstractCard, Boolean> {
    override fun invoke(card: AbstractCard): Boolean
}
