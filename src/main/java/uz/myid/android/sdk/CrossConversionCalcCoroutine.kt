package uz.myid.android.sdk

import java.util.UUID

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

/**
 * Computes a cross-conversion quote for the selected source and target cards and writes the result
 * into state.
 */
class CrossConversionCalcCoroutine(private val viewModel: CrossConversionViewModel) :
    Coroutine<CrossConversionState, CrossConversionSideEffect>() {

    override suspend fun ContainerHolder.calc() {

        // Needs both cards and two different ones; otherwise it returns early without touching
        // isComputing.
        val from = getState().fromCard ?: return
        val to = getState().toCard ?: return

        if (from == to) return

        reduce { copy(isComputing = true) }

        // A fresh random refNum is generated on every call, so repeated calcs never share one.
        val request = CalcRequest(
            refNum = UUID.randomUUID().toString(),
            sender = CardInfo(
                pan = from.cardId,
                token = from.cardType.name,
                currency = from.currency.code
            ),
            receiver = CardInfo(
                pan = to.cardId,
                token = to.cardType.name,
                currency = to.currency.code
            ),
            amountCurrency = from.currency.code
        )

        Log.logVerbose("Calc request -> $request")
        viewModel.calcApi.calculate(request)
            .onSuccess { dto ->
                Log.logVerbose("Calc success -> $dto")
                reduce {
                    copy(
                        amount = BalanceAmount(
                            amount = dto.amount?.toDouble(),
                            currencyFrom = from.currency,
                            currencyTo = to.currency
                        )
                    )
                }

                reduce {
                    // The commission limit is divided by 100, so 150000 from the response becomes
                    // 1500; a missing limit stays null.
                    copy(maxCommissionAmount = dto.senderCommission?.limitMaxAmount?.div(100))
                }

                reduce {
                    copy(maxReceivingCommissionAmount = dto.receiverCommission?.limitMaxAmount?.div(100))
                }

                // Runs only after the amount and limits above are in state, since setMaxLimit and
                // calcConvertingAmount follow them.
                viewModel.intent { setMaxLimit() }
                viewModel.intent { calcConvertingAmount() }

            }
            .onFailure { throwable ->
                emitSideEffect(CrossConversionSideEffect.ErrorMessage(throwable.message.orEmpty()))
                Log.logVerbose("Calc throwable -> $throwable")
                // Drop the previously computed values
                reduce { copy(maxLimit = null, amount = null, convertingAmount = null) }
            }

        // Reached on both success and failure, so the computing flag is always cleared once a
        // request was sent.
        reduce { copy(isComputing = false) }
    }
}
