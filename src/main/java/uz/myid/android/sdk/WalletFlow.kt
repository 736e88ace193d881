package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.legacy.card.api.base.AbstractCard

/** The card manager's stream of the client's cards (CardRepository2.getCardsState), each with its origin. */
typealias WalletFlow = Flow<Result3<List<AbstractCard>>>
