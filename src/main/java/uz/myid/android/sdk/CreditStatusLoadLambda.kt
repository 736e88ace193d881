/*
 * Loads one credit application's status through the executor's service and turns the outcome into
 * executor messages. A loading message goes out first. On success, a REGISTRATION status builds a
 * registration model when the current state asks for it. That model has a banner, cell buttons and
 * a vertical stepper, all taken from the response details. Every other case hands the response to
 * executor.showResult. A failed load emits LoadCreditStatusFailed instead.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.feature.microloan.credit.review.result.store.model.CreditStatus
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditApplicationRegistrationStatusModel

public class CreditStatusLoadLambda(
    val executor: CreditReviewResultExecutor,
    val applicationId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.emit(CreditReviewResultMessage.CreditStatusLoading)
        // load yields a Result. The onSuccess block and the failure check below each act on only
        // one outcome, so exactly one of them runs.
        val result = executor.service.load(applicationId)
        result.onSuccess { response ->
            val status = response.status
            when (status) {
                ApplicationStatus3.REGISTRATION -> {
                    // With showRegistration off, REGISTRATION gets no special model and goes to
                    // showResult like any other status.
                    if (executor.state().showRegistration) {
                        val details = response.details
                        // Only the first Banner2 detail is used. If details is null or holds no
                        // banner, banner stays null and the model carries no banner.
                        val banner = details?.filterIsInstance<CreditReviewDetail.Banner2>()?.firstOrNull()?.let {
                            BannerFactory.createBanner(
                                title = it.title,
                                image = IconValue(imageUrl = it.image),
                                description = it.text
                            )
                        }
                        // Each non-empty row of the first Section detail can add at most one
                        // button, always with the id "unspecified". Empty rows, and rows whose
                        // first cell doesn't convert, add nothing.
                        val buttons = mutableListOf<IdentifiedPaymentType.Default.DefaultImpl>()
                        details?.filterIsInstance<CreditReviewDetail.Section>()?.firstOrNull()?.rows?.forEach { row ->
                            if (row.values.isNotEmpty()) {
                                // two cells form a double column, otherwise only the first cell is shown
                                if (row.values.size > 1 &&
                                    row.values.first().toCellType() != null &&
                                    row.values[1].toCellType() != null
                                ) {
                                    // Only the first two cells count. A row of three convertible
                                    // cells still gives DoubleColumn(first, second), and the third
                                    // cell is dropped.
                                    buttons += IdentifiedPaymentType.Default.DefaultImpl(
                                        "unspecified",
                                        CellType.DoubleColumn(
                                            row.values.first().toCellType()!!,
                                            row.values[1].toCellType()!!
                                        )
                                    )
                                } else {
                                    // This branch also catches a row whose second cell fails to
                                    // convert. Then only the first cell is shown, and a row whose
                                    // first cell fails adds no button even if the second would
                                    // convert.
                                    row.values.first().toCellType()?.let {
                                        buttons += IdentifiedPaymentType.Default.DefaultImpl(
                                            "unspecified",
                                            it
                                        )
                                    }
                                }
                            }
                        }

                        // Only the first Stepper detail is used. A missing stepper, or one with
                        // null steps, gives an empty step list.
                        val stepper =
                            details?.filterIsInstance<CreditReviewDetail.Stepper>()?.firstOrNull()

                        // The success message pairs the registration model with the buttons that
                        // CreditReviewResultButtons.buildButtons makes for this status.
                        executor.emit(
                            CreditReviewResultMessage.LoadCreditStatusSucceeded(
                                CreditStatus.Registration(
                                    CreditApplicationRegistrationStatusModel(
                                        banner = banner,
                                        buttons = buttons,
                                        stepperList = StepItemModelList(
                                            data = stepper?.steps?.mapIndexed { index, step ->
                                                StepIndicatorModel.create(
                                                    type = when (step.state) {
                                                        // isLast is true only at the final index. With three
                                                        // steps, only index 2 matches lastIndex, so only
                                                        // that step is marked last.
                                                        StepState.DONE -> StepType.Done
                                                        StepState.CURRENT -> StepType.Current
                                                        StepState.DISABLED -> StepType.Disabled
                                                        // UNKNOWN has no look of its own and is drawn the
                                                        // same as DISABLED.
                                                        StepState.UNKNOWN -> StepType.Disabled
                                                    },
                                                    text = step.text,
                                                    description = step.description,
                                                    isLast = stepper.steps.lastIndex == index
                                                )
                                            } ?: emptyList(),
                                            orientation = Orientation.VERTICAL
                                        )
                                    )
                                ),
                                CreditReviewResultButtons.buildButtons(status)
                            )
                        )
                    } else {
                        executor.showResult(response, status)
                    }
                }
                else -> executor.showResult(response, status)
            }
        }
        // The check runs after onSuccess instead of in an onFailure block. A failed load emits
        // only this message after the loading message, and no success or result message.
        if (result.exceptionOrNull() != null) {
            executor.emit(CreditReviewResultMessage.LoadCreditStatusFailed)
        }
    }
}
