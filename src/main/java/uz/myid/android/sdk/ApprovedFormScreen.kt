/*
 * Renders the credit approval form's sheets from one state object. Each optional sheet is drawn
 * only when its model is non-null, and every user action is sent back through onIntent.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

@Composable
fun ApprovedFormContent(
    state: CreditApprovedParams,
    onIntent: (CreditApprovedFormAction) -> Unit
) {
    state.creditInsuranceModel?.let {
        CreditInsuranceSheetContent(it, state.isInsuranceSheetActive, state.insuranceSheetDetails, { intent -> onIntent(intent) })
    }
    state.declineModel?.let {
        DeclineModalBottomSheet(
            model = it,
            isActive = state.isDeclineSheetActive,
            onIntent = { intent -> onIntent(intent) }
        )
    }
    state.dropDownModel?.let {
        DropDownSelector(state.dropDownSelection, it, onIntent)
    }

    // This sheet is composed whatever the state holds. Its two callbacks become the
    // HomeButtonClick and CheckCreditApprovingTime actions.
    ProcessRequestBottomSheet(
        isActive = state.isProcessRequestSheetActive,
        backToMainScreen = { onIntent(CreditApprovedFormAction.HomeButtonClick) },
        checkCreditApproval = {
            onIntent(CreditApprovedFormAction.CheckCreditApprovingTime)
        }
    )
}
