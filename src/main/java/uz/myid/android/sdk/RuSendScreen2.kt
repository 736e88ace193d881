/*
 * Lists the event keys of the RuSend flow; each constant has a string value and a currentScreen
 * that defaults to "RuSend".
 */
package uz.myid.android.sdk

enum class RuSendScreen2(val value: String, val currentScreen: String = "RuSend") {
    RU_SEND_BACK_TRANSFER("rusend_back_transfer"),
    RU_SEND_BOTTOMSHEET_CARDS("rusend_bottomsheet_cards"),
    RU_SEND_BOTTOMSHEET_CARD("rusend_bottomsheet_card"),
    RU_SEND_BOTTOMSHEET_WALLET("rusend_bottomsheet_wallet"),
    RU_SEND_BOTTOMSHEET_ACCOUNT("rusend_bottomsheet_account"),
    RU_SEND_INPUT_CARD("rusend_input_card"),
    RU_SEND_SCAN_CARD("rusend_scan_card"),
    RU_SEND_BOTTOMSHEET_CARD_GET("rusend_botomsheet_cardget"),
    RU_SEND_INPUT_SUMM("rusend_input_summ"),
    RU_SEND_BOTTOMSHEET_LIMIT("rusend_bottomsheet_limit"),
    RU_SEND_NEXT_SMS("rusend_next_sms"),
    RU_SEND_POPUP("rusend_popup"),
    RU_SEND_POPUP_SERVER_AGAIN("rusend_popup_again"),
    RU_SEND_POPUP_LATER("rusend_popup_later"),
    /**
     * Values are not unique: this constant and RU_SEND_POPUP_SERVER_AGAIN share
     * "rusend_popup_again", so a lookup by value cannot tell them apart.
     */
    RU_SEND_POPUP_UI("rusend_popup_again"),
}
