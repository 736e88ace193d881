/*
 * Bottom sheet kinds with string values; both entries keep the default currentScreen value,
 * RuSend.
 */
package uz.myid.android.sdk

internal enum class RuSendBottomSheetType(
    val value: String,
    val currentScreen: String = "RuSend",
) {
    RU_SEND_BOTTOMSHEET_CARDG("rusend_bottomsheet_cardg"),
    RU_SEND_BOTTOMSHEET_INPUT("rusend_bottomsheet_input")
}
