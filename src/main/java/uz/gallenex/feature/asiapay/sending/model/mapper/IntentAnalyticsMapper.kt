/*
 * Translates send-screen intents into AllServicesEvent analytics events, or null when an intent is
 * not logged. Most intents map one-to-one to a fixed RuSendScreen2 name. Item selection takes its
 * name from the type of the previously selected holder. Error-popup intents pair a name with a
 * params string from the popup constants below, which the bottom-sheet mapper in this package also
 * uses. Callers must treat a null result as no event.
 */
package uz.gallenex.feature.asiapay.sending.model.mapper

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.feature.asiapay.sending.model.bottomsheet.ErrorTypeModel
import uz.myid.android.sdk.AllServicesEvent
import uz.myid.android.sdk.RuSendScreen2
import uz.myid.android.sdk.SendAnalyticsEvent
import uz.myid.android.sdk.SendIntent

/**
 * These params values tell which error a popup event refers to. They are public so other mappers
 * can send the same strings.
 */
const val POPUP_SCORING_ERROR = "errorscoring"
const val POPUP_IDENTIFICATION_ERROR = "erroridentification"

const val POPUP_SERVER_ERROR = "errorserver"

internal fun SendIntent.toAnalyticsEvent(): SendAnalyticsEvent? {
    return when (this) {
        SendIntent.BackTransfer -> AllServicesEvent(RuSendScreen2.RU_SEND_BACK_TRANSFER)

        SendIntent.Cards -> AllServicesEvent(RuSendScreen2.RU_SEND_BOTTOMSHEET_CARDS)

        SendIntent.CardGet -> AllServicesEvent(RuSendScreen2.RU_SEND_BOTTOMSHEET_CARD_GET)

        SendIntent.InputCard -> AllServicesEvent(RuSendScreen2.RU_SEND_INPUT_CARD)

        is SendIntent.InputSumm -> AllServicesEvent(RuSendScreen2.RU_SEND_INPUT_SUMM)

        SendIntent.Limit -> AllServicesEvent(RuSendScreen2.RU_SEND_BOTTOMSHEET_LIMIT)

        SendIntent.NextSms -> AllServicesEvent(RuSendScreen2.RU_SEND_NEXT_SMS)

        SendIntent.ScanCard -> AllServicesEvent(RuSendScreen2.RU_SEND_SCAN_CARD)

        is SendIntent.Item -> {
            // The name follows prevItem's type, checking card first and then wallet. Any other
            // holder, including null, is reported as an account.
            AllServicesEvent(
                name = when (prevItem) {
                    is AbstractCard -> RuSendScreen2.RU_SEND_BOTTOMSHEET_CARD
                    is AbstractWallet -> RuSendScreen2.RU_SEND_BOTTOMSHEET_WALLET

                    else -> RuSendScreen2.RU_SEND_BOTTOMSHEET_ACCOUNT
                },
            )
        }

        is SendIntent.ErrorPopupLater -> {
            // Only server and identification errors are logged for the later action. Any other
            // error type, such as the internal control check, produces no event.
            when (errorType) {
                ErrorTypeModel.SERVER_ERROR -> AllServicesEvent(
                    name = RuSendScreen2.RU_SEND_POPUP_LATER,
                    params = POPUP_SERVER_ERROR,
                )

                ErrorTypeModel.NEED_IDENTIFICATION_ERROR -> AllServicesEvent(
                    name = RuSendScreen2.RU_SEND_POPUP_LATER,
                    params = POPUP_IDENTIFICATION_ERROR,
                )

                else -> null
            }
        }

        is SendIntent.ErrorPopup -> {
            // This when has no else, so adding an ErrorTypeModel value will not compile until a
            // branch is added here. Note that the internal control check is reported under the
            // popup-later name with the scoring params.
            when (errorType) {
                ErrorTypeModel.SERVER_ERROR -> AllServicesEvent(
                    name = RuSendScreen2.RU_SEND_POPUP_SERVER_AGAIN,
                    params = POPUP_SERVER_ERROR,
                )

                ErrorTypeModel.NEED_IDENTIFICATION_ERROR -> AllServicesEvent(
                    name = RuSendScreen2.RU_SEND_POPUP_UI,
                    params = POPUP_IDENTIFICATION_ERROR,
                )

                ErrorTypeModel.INTERNAL_CONTROL_CHECK_ERROR -> AllServicesEvent(
                    name = RuSendScreen2.RU_SEND_POPUP_LATER,
                    params = POPUP_SCORING_ERROR,
                )
            }
        }

        else -> null
    }
}
