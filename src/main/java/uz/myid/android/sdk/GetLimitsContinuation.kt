/*
 * Loads installment limits for a card and passes them to the presenter. A loading message is
 * dispatched first. On success, the presenter receives the slider model, the amount range and a
 * LimitsLoaded message, all built from the limits list. On an ApiException2 failure, loading is
 * switched off and the presenter gets either a budget-criteria error or a redirect carrying the
 * error message.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

suspend fun getLimits(presenter: PayExecutor, card: AbstractCard?) {

    presenter.dispatch(PayMessage.Loading(true))
        // A null card sends an empty token. The first limit sets the amount range, which falls
        // back to 0..0 when the list is missing or empty.
        presenter.repository.getInstallmentLimits(card?.token ?: "").map { it.map() }.fold(
            onSuccess = { data ->
                val installments = data.limits.orEmpty().mapIndexed { index, amount ->
                    amount.map(index)
                }
                val amountSliderModel = AmountSliderModel.create(installments, false)
                val limits = data.limits?.firstOrNull()
                presenter.updateAmountRange(
                    AmountRange(
                        limits?.minAmount ?: 0L,
                        limits?.maxAmount ?: 0L
                    )
                )
                presenter.dispatch(
                    PayMessage.LimitsLoaded(
                        amountSliderModel,
                        data,
                        installments.firstOrNull(),
                        limits
                    )
                )
            },
            onFailure = { throwable ->
                (throwable as? ApiException2)?.let {
                    presenter.dispatch(PayMessage.Loading(false))
                    when (it.code) {
                        80010 -> presenter.dispatch(PayMessage.BudgetCriteriaError(true))
                        else -> presenter.publish(NavigationEvent9.Redirect(it.message))
                    }
                }
            }
        )
    }
