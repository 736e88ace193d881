/*
 * Closed set of singleton screen events that toggle the promo code input or show the no-client and
 * non-resident pop-ups.
 */
package uz.myid.android.sdk

sealed interface PromoPopUpAction : ScreenEvent12 {
    data object ShowPromoCodeInput : PromoPopUpAction
    data object HidePromoCodeInput : PromoPopUpAction
    data object ShowNoClientPopUp : PromoPopUpAction
    data object ShowNonResidentPopUp : PromoPopUpAction
}
