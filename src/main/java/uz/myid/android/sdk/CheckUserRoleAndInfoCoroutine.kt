/*
 * Shows the loading button, fetches the phone's active credits and saves the product parameters;
 * only after a successful save does it navigate, to WithoutValue when the credit list is null or
 * empty and to WithValue otherwise.
 */
package uz.myid.android.sdk

suspend fun CheckUserRoleAndInfoCoroutine(
    viewModel: CreditCalculatorFormExecutor,
    phone: String,
    listener: CreditCalculationRequest,
) {
    viewModel.postEvent(FormMessage.OnChangeLoadingButton(show = true))

    val activeCredits = viewModel.fetchDefaultDropdownValue(phone)
    val response = viewModel.creditCalculatorService.saveProductParameters(listener)
    if (response.isSuccess) {
        if (activeCredits.isNullOrEmpty()) {
            viewModel.navigate(FormLabel.WithoutValue)
        } else {
            viewModel.navigate(FormLabel.WithValue)
        }
    }
    // This step also runs when the save fails, so the button is cleared on both outcomes.
    viewModel.postEvent(FormMessage.OnChangeLoadingButton(show = false))
}
