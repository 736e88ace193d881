/*
 * Loads the recipient's response fields, pairs them with the check's response data and turns each
 * usable pair into a labelled, formatted row. The state is first marked as building through
 * ClearStateReducer. It is then finished through BuildStateReducer with the rows, the amount text
 * and total captured in two refs during the loop, and the summed commission. On failure an error
 * side effect is posted instead, so the state stays marked as building.
 */
package uz.myid.android.sdk

import android.text.SpannableString
import uz.gallenex.legacy.core.Currency
import uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel
import uz.anormobile.retail.R

class PaymentInfoSetupCoroutine(val viewModel: LegacyPayViewModel) {

    suspend operator fun invoke(scope: ContainerHolder) {
        // Mark the state as being built
        scope.reduce(ClearStateReducer)

        // Get response fields of the recipient
        viewModel.responseFieldsUseCase.invoke(viewModel.recipient.id)
            .onSuccess { responseFields ->
                val responseValues = viewModel.check.responseData.toStringMap() ?: emptyMap()
                // The raw values go to the view model before any rows are built. They become an
                // empty map when responseData converts to null.
                viewModel.intent { viewModel.onResponseValuesLoaded(responseValues) }

                // These refs are filled from inside the loop. When several fields match, the last
                // one written wins.
                val spanString = MutableRef<SpannableString>()
                val amountHolder = MutableFloatRef()

                // Build the rows for the response fields and show them using BuildStateReducer
                val resultList = mutableListOf<LinearData>().apply {

                    responseFields.forEach { responseField ->
                        val responseFieldItemKey = responseField.bmResponseField.name
                        // Fields that have no value in the check's data are skipped.
                        val responseFieldItemValue = responseValues[responseFieldItemKey] ?: return@forEach

                        val label = responseField.bmResponseField.let {
                            val uz = it.labels.uz.orEmpty()
                            val ru = it.labels.ru.orEmpty()
                            val en = it.labels.en.orEmpty()

                            // Any language other than uz or en, including ru, falls back to the
                            // Russian label.
                            return@let when (AppLanguage.appLang) {
                                "uz" -> uz
                                "en" -> en
                                "ru" -> ru
                                else -> ru
                            }
                        }

                        val value = responseFieldItemValue

                        val shouldBeOmitted = label.isBlank() || value.isBlank()
                        if (shouldBeOmitted) return@forEach

                        var color: Int? = null
                        var formattedValue: CharSequence? = null
                        try {
                            // The key sets are tested in this order, so a key found in several
                            // sets is handled by the first one. A value that fails to parse
                            // throws, is logged and drops its row.
                            when (responseField.bmResponseField.name) {
                                in SensitiveFieldKeys.agentInnKeys -> {
                                    // No row is added for these keys in either case, because
                                    // formattedValue stays null and the null check on adding skips
                                    // it.
                                    if (viewModel.recipient.jsonContent?.id == 2450L) return@forEach
                                }
                                in SensitiveFieldKeys.hiddenKeys -> return@forEach
                                in SensitiveFieldKeys.amountKeys -> {
                                    // Only the exact text "0" is dropped here, so a value like
                                    // "0.00" still passes.
                                    if (value == "0") return@forEach
                                    val amount = value.removeSpaces().normalizeDecimal().toFloat()
                                    // The amount text without currency feeds the amount holder,
                                    // while the row shows the UZS form.
                                    spanString.value = amount.formatAmount(null)
                                    formattedValue = amount.formatAmount(Currency.UZS)
                                }
                                in SensitiveFieldKeys.totalAmountKeys -> {
                                    amountHolder.value = value.removeSpaces().normalizeDecimal().toFloat()
                                    formattedValue = value.removeSpaces().normalizeDecimal().toFloat()
                                        .formatAmount(Currency.UZS)
                                }
                                in SensitiveFieldKeys.invoiceAmountKeys -> {
                                    // Only recipients of type INVOICE take their amount text from
                                    // these keys.
                                    if (viewModel.recipient.jsonContent?.type == "INVOICE") {
                                        spanString.value = value.removeSpaces().normalizeDecimal().toFloat()
                                            .formatAmount()
                                    }
                                    formattedValue = value.removeSpaces().normalizeDecimal().toFloat()
                                        .formatAmount(Currency.UZS)
                                }
                                in SensitiveFieldKeys.balanceKeys -> {
                                    val amount = value.removeSpaces().normalizeDecimal().toFloat()
                                    // A balance of exactly zero counts as a debt and shows red.
                                    color = if (amount > 0f) R.color.green else R.color.red
                                    formattedValue = amount.formatAmount(Currency.UZS)
                                }
                                in SensitiveFieldKeys.moneyKeys -> {
                                    formattedValue = value.removeSpaces().normalizeDecimal().toFloat()
                                        .formatAmount(Currency.UZS)
                                }
                                else -> formattedValue = value
                            }
                        } catch (e: Exception) {
                            Logger3.logWarning(e.message)
                            return@forEach
                        }

                        formattedValue?.let { add(LinearData(label, it, color)) }
                    }
                }

                // Each part defaults to 0, so a commission of 1500 with no second amount gives
                // 1500.
                val commission = (viewModel.check.commission?.amount ?: 0f) +
                    (viewModel.check.commissionAmount?.amount ?: 0f)
                // This reduce runs only on success and publishes everything built above in one
                // state copy.
                scope.reduce(BuildStateReducer(spanString, amountHolder, resultList, commission))
            }
            .onFailure { error ->
                scope.postSideEffect(PaySideEffect.ShowError(error.message ?: ""))
            }
    }
}
