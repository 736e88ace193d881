package uz.myid.android.sdk

import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs

/** The one-off effects of the card selection store: leave, open the application, an already added card. */
sealed class CardsEffect {
    data class OpenSendApplication(val args: MicroloanSendApplicationArgs) : CardsEffect()

    object Close : CardsEffect()

    object CardAlreadyAdded : CardsEffect()
}
