/*
 * Computes an installment limit as the view model's maximum amount times the limit_ratio entry,
 * then reduces it into state.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel

suspend fun InstallmentLimitCoroutine(
    coroutineScope: CoroutineScopeHolder,
    data: Map<String, String>,
    viewModel: LegacyPayViewModel,
) {
    // A missing or non-numeric ratio returns early without reducing.
    val limitRatio = data["limit_ratio"]?.toDoubleOrNull() ?: return
    val installmentLimit = viewModel.getMaxAmount() * limitRatio
    coroutineScope.reduce(LimitReducer(installmentLimit))
}
