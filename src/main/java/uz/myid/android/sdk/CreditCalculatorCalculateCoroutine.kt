package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel

/**
 * Signals loading first, then dispatches exactly one success or failure event for the calculation.
 */
suspend fun CreditCalculatorViewModel.calculateCredit() {
    dispatch(CreditCalculatorEvent.LoadingInProgress)
    // Snapshot of state taken once, so every request field comes from the same state even if it
    // changes while suspended.
    val initialState = state
    // The amount is multiplied by 100 before sending, so 1500 in state goes out as 150000.
    creditCalculatorService.calculate(
        CreditCalculatorRequest(
            amount = initialState.amount * 100,
            period = initialState.period,
            productId = initialState.productId,
            // without an entered rate the maximum rate value is sent
            rate = initialState.rate.ifEmpty {
                // With no entered rate and no maximum rate, an empty rate string is sent.
                initialState.maxRateValue?.let {
                    joinText("%", it)
                } ?: ""
            }
        )
    ).onSuccess { result ->
        with(result) {
            // Every schedule row shares the same amount; order is 1-based, so the first date gets
            // "1".
            dispatch(
                CreditCalculatorEvent.LoadCalculateSucceeded(
                    CreditCalculatorPaymentModel(
                        paymentModel = CreditCalculatorPaymentModel.PaymentModel(
                            title = paymentPeriod.title,
                            period = amount.text,
                            items = paymentPeriod.value.mapIndexed { index, date ->
                                PeriodItem(
                                    title = date,
                                    order = (index + 1).toString().textUiModel,
                                    description = date,
                                    amount = amount.amount
                                )
                            }
                        ),
                        items = listOf(
                            IdentifiedPaymentType(
                                content = BalanceCell(
                                    title = mainDebt.text,
                                    item = mainDebt.amount.moneyValue
                                        .asComponentSpec(SizeSpec.Medium)
                                )
                            ),
                            IdentifiedPaymentType(
                                content = BalanceCell(
                                    title = percent.text,
                                    item = percent.amount.moneyValue
                                        .asComponentSpec(SizeSpec.Medium)
                                )
                            ),
                            IdentifiedPaymentType(
                                content = BalanceCell(
                                    title = allDebt.text,
                                    item = allDebt.amount.moneyValue
                                        .asComponentSpec(SizeSpec.Medium)
                                )
                            ),
                            IdentifiedPaymentType(
                                content = BalanceCell(
                                    title = cashback.text,
                                    item = cashback.amount.moneyValue
                                        .asComponentSpec(SizeSpec.Medium)
                                )
                            )
                        )
                    )
                )
            )

        }
    }.onFailure {
        // The failed intent is passed along so the calculation can be retried.
        dispatch(
            CreditCalculatorEvent.LoadFailed(
                CalculatorIntent.CalculateMonthlyPayment
            )
        )
    }
}
