package uz.myid.android.sdk

import java.util.UUID

import uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel

/**
 * Computes a cross-conversion quote for the selected source and target sides and writes the result
 * into state.
 */
internal class CrossConversionCalcCoroutine(private val viewModel: CrossConversionViewModel) :
    suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {

    override suspend fun invoke(container: ContainerHolder<BalanceState, TransferEvent2>) {

        // Needs both sides and two different ones; otherwise it returns early without touching
        // isComputing.
        val from = container.state.sender ?: return
        val to = container.state.receiver ?: return

        if (from == to) return

        container.reduce { state.copy(isComputing = true) }

        // A fresh random id is generated on every call, so repeated calcs never share one.
        val request = CalcRequest2(
            agentTranId = UUID.randomUUID().toString(),
            from = CalcLeg(from.account, from.type.name, from.currency.code),
            to = CalcLeg(to.account, to.type.name, to.currency.code),
            currency = from.currency.code
        )

        Log2.logVerbose("Calc request -> $request")
        val result = viewModel.calcUseCase(request)
        val dto = result.getOrNull()
        if (dto != null) {
            Log2.logVerbose("Calc success -> $dto")
            container.reduce {
                state.copy(rate = CurrencyRate(from.currency.name, to.currency.name, dto.amount))
            }

            container.reduce {
                // The commission limit is divided by 100, so 150000 from the response becomes
                // 1500; a missing limit stays null.
                state.copy(senderLimit = dto.senderCommission?.limitMaxAmount?.div(100))
            }

            container.reduce {
                state.copy(receiverLimit = dto.receiverCommission?.limitMaxAmount?.div(100))
            }

            // Runs only after the rate and limits above are in state, since the limit and the
            // converted amount follow them.
            viewModel.intent(SetMaxLimitCoroutine())
            viewModel.intent(CalcConvertingAmountCoroutine())
        } else {
            val throwable = result.exceptionOrNull()
            container.emitSideEffect(TransferEvent2.ErrorMessage(throwable?.message.orEmpty()))
            Log2.logVerbose("Calc throwable -> $throwable")
            // Drop the previously computed values
            container.reduce { state.copy(maxLimit = null, rate = null, convertedAmount = null) }
        }

        // Reached on both success and failure, so the computing flag is always cleared once a
        // request was sent.
        container.reduce { state.copy(isComputing = false) }
    }
}
