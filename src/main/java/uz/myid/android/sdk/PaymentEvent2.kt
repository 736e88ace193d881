/*
 * Events for the payment screen: cards loaded, a model or from/to card picked, the pay request's
 * loading, success and failure states, and opening or closing the recipient-info dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

sealed interface PaymentEvent2 {

    class IdleEvent : PaymentEvent2

    class CardsLoaded(val cardList: List<AbstractCard>) : PaymentEvent2

    /**
     * Each constructor takes the narrower item or transfer type but exposes it through the wider
     * base type.
     */
    class ModelSelected(model: BaseUiModel.Group.Item) : PaymentEvent2 {
        val model: BaseUiModel = model
    }

    class CardFromToSelected(val card: AbstractCard?, fromToModel: FromToModel.Transfer) : PaymentEvent2 {
        val fromToModel: FromToModel = fromToModel
    }

    data object PayRequestLoading : PaymentEvent2

    data object PayRequestSucceeded : PaymentEvent2

    data object PayRequestFailed : PaymentEvent2

    data object OpenRecipientInfoDialog : PaymentEvent2

    data object CloseRecipientInfoDialog : PaymentEvent2

}
