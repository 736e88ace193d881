/*
 * Turns each upstream TermsEvent into a screen event, either a navigation event or a promo pop-up
 * action, and forwards it downstream.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(val downstream: FlowCollector<ScreenEvent12>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws for a value that is not a TermsEvent; as an expression with no else, the
        // when must name every case.
        val event = when (value as TermsEvent) {
            TermsEvent.Exit -> InstallmentNavEvent.ExitTermsScreen

            is TermsEvent.AddCard -> InstallmentNavEvent.AddCardScreen(value.upcomingFlowToken)

            is TermsEvent.OpenPdf -> InstallmentNavEvent.PdfViewerScreen(value.url)

            TermsEvent.NonResident -> PromoPopUpAction.ShowNonResidentPopUp

            TermsEvent.PromoCode -> PromoPopUpAction.ShowPromoCodeInput

            TermsEvent.HidePromo -> PromoPopUpAction.HidePromoCodeInput

            TermsEvent.NoClient -> PromoPopUpAction.ShowNoClientPopUp

            TermsEvent.Verify -> InstallmentNavEvent.OpenVerificationDialog
        }
        // Exactly one downstream event per upstream value, in the same order.
        downstream.emit(event)
    }
}
