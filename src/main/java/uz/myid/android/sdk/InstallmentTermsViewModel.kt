/*
 * Drives the installment terms screen. onAction loads terms for the current product, onIntent
 * turns user events into state changes through reduce or one-shot screen effects through
 * sendEffect, and showPromoCodeError puts an error resource into state. Every check reads
 * currentState() at the moment the event arrives, and restService calls run in scope coroutines.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.installment.terms.data.model.PromoCodeErrors
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs

class InstallmentTermsViewModel(
    val coroutineDispatchers: AnalyticsHolder,
    val languageManager: LanguageManager,
    val listMapper: ListMapper,
    val restService: InstallmentApi2,
    val legacySessionData: LegacySessionData,
    val sharedPreferences: SharedPreferences,
) : BaseViewModel<InstallmentProductAction, SettingsEvent, InstallmentTermsState,
        InstallmentTermsEffect>() {

    fun showPromoCodeError(errors: PromoCodeErrors) {
        // Only the error's resource id is kept in state.
        reduce(InstallmentTermsMutation.SetPromoCodeError(errors.resId))
    }

    override fun onAction(action: InstallmentProductAction) {
        // Load is the only action handled; any other action is ignored.
        if (action == InstallmentProductAction.Load) {
            val productId = currentState().productId
            // The product id is read before Loading is reduced, and the request starts afterwards
            // in a coroutine.
            reduce(InstallmentTermsMutation.Loading)
            scope.launch {
                restService.getTerms(productId)
            }
        }
    }

    override fun onIntent(intent: SettingsEvent) {
        when (intent) {
            SettingsEvent.CloseClicked -> sendEffect(InstallmentTermsEffect.Close)
            SettingsEvent.AddCardClicked -> {
                // Checks run in order, so the first match wins: an availability flag of false
                // (unset counts as true) shows unavailable, then the not-client role, and only
                // then is add-card opened. With the flag false and role ROLE_NOT_CLIENT, only the
                // unavailable effect is sent.
                if (!sharedPreferences.getBoolean("is_installment_available", true)) {
                    sendEffect(InstallmentTermsEffect.ShowInstallmentUnavailable)
                } else if (legacySessionData.legacyUserRole == "ROLE_NOT_CLIENT") {
                    sendEffect(InstallmentTermsEffect.ShowNotClient)
                } else {
                    val args = InstallmentAddCardArgs(currentState().productId)
                    sendEffect(InstallmentTermsEffect.OpenAddCard(args))
                }
            }
            SettingsEvent.PolicyClicked -> {
                // With no policy URL in state, the tap does nothing.
                currentState().policyUrl?.let {
                    sendEffect(InstallmentTermsEffect.OpenPdf(PdfViewerArgs(it), PdfDocumentType.POLICY))
                }
            }
            SettingsEvent.PassportClicked -> {
                currentState().passportUrl?.let {
                    sendEffect(InstallmentTermsEffect.OpenPdf(PdfViewerArgs(it), PdfDocumentType.PASSPORT))
                }
            }
            is SettingsEvent.PolicyChecked -> {
                reduce(InstallmentTermsMutation.SetPolicyChecked(intent.isChecked))
                // Checking stores the flag and also opens the policy PDF; unchecking only stores
                // it.
                if (intent.isChecked) {
                    currentState().policyUrl?.let {
                        sendEffect(InstallmentTermsEffect.OpenPdf(PdfViewerArgs(it), PdfDocumentType.POLICY))
                    }
                }
            }
            SettingsEvent.PromoCodeClicked -> {
                // Promo input opens only while no promo code is applied.
                if (!currentState().isPromoCodeApplied) {
                    sendEffect(InstallmentTermsEffect.OpenPromoCodeInput)
                }
            }
            SettingsEvent.RemovePromoCodeClicked -> {
                // Removal is requested only while a promo code is applied.
                if (currentState().isPromoCodeApplied) {
                    scope.launch {
                        restService.removePromoCode()
                    }
                }
            }
            is SettingsEvent.ApplyPromoCode -> {
                // The code is captured before launching, so the coroutine sends the value from
                // this event.
                val code = intent.code
                scope.launch {
                    restService.applyPromoCode(code)
                }
            }
            SettingsEvent.DetailsClicked -> sendEffect(InstallmentTermsEffect.OpenDetails)
            is SettingsEvent.DismissError -> reduce(InstallmentTermsMutation.ClearError)
        }
    }
}
