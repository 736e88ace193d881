/*
 * Fills a credit status screen's description with the first reply's reason message in the current
 * app language, falling back to a failed-scoring string when it is blank.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

class CreditDescriptionBinder(private val screen: CreditStatusInfoFragment) : (SingleCreditModel) -> Unit {
    override fun invoke(model: SingleCreditModel) {
        Logger.v("singleCredit -> $model")

        var descMessage = ""
        // Only the first reply is read; a null or empty list leaves the message empty.
        if (!model.repliesDto.isNullOrEmpty()) {
            val reasonMsgUZ = model.repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsgUZ.orEmpty()

            val reasonMsg = model.repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsg.orEmpty()

            val reasonMsgEN = model.repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsgEN.orEmpty()

            // Any app language other than "uz" or "en" takes the untagged reasonMsg.
            descMessage = when (AppLanguage.appLang) {
                "uz" -> reasonMsgUZ
                "en" -> reasonMsgEN
                else -> reasonMsg
            }
        }

        Logger.v("descMessage -> $descMessage")
        screen.binding.description.text =
            if (StringUtils2.isBlank(descMessage)) {
                Logger.v("descMessage is Blank")
                screen.getString(R.string.failed_scoring)
            } else {
                descMessage
            }
    }
}
