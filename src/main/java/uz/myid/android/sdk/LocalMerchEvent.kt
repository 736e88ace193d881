/*
 * Analytics events for the local merchant screen. Each constant's eventName is the reported
 * string, covering the view event, bottom-sheet events for ski passes and next-step events toward
 * the other screens.
 */
package uz.myid.android.sdk

enum class LocalMerchEvent(val eventName: String) {
    LOCAL_MERCH_VIEW("localmerch_view"),
    LOCAL_MERCH_BOTTOMSHEET_SKIPASS("localmerch_bottomsheet_skipass"),
    LOCAL_MERCH_BOTTOMSHEET_ADD_SKIPASS("localmerch_bottomsheet_addskipass"),
    LOCAL_MERCH_BOTTOMSHEET_NEW_SKIPASS("localmerch_bottomsheet_newskipass"),
    LOCAL_MERCH_NEXT_SKI_CARDS("localmerch_next_skicards"),
    LOCAL_MERCH_NEXT_CARD_DETAILS("localmerch_next_detailcard"),
    LOCAL_MERCH_NEXT_SKI_ORDERS("localmerch_next_skiorders"),
    LOCAL_MERCH_NEXT_VOUCHER("localmerch_next_voucher"),
    LOCAL_MERCH_NEXT_SKITARIFF("localmerch_next_skitarif"),
    LOCAL_MERCH_NEXT_CABLEWAY("localmerch_next_cableway")
}
