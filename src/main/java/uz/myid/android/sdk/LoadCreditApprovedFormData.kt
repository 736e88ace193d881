/*
 * Loads the credit application form, turns the response into one success event and pushes states
 * to the executor. invoke sets a loading state and fetches the form with delayedResult. On success
 * it maps the response on the io dispatcher, then checks the slider range before publishing the
 * result. It ends by waiting briefly and starting a countdown. FormResultMapper builds each part
 * of the screen from the first component of the matching subtype in the response details.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownModel
import uz.gallenex.feature.credit.approved.form.ui.model.LinkModel
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel

class LoadCreditApprovedFormData(
    private val executor: CreditApprovedFormExecutor,
    private val delayedResult: Long
) {
    suspend operator fun invoke() {
        executor.setState(CreditApprovedFormEvent.LoadCreditApprovedFormDataLoading)

        val result = executor.dataSource.loadCreditApplicationForm(delayedResult)
        if (result.isSuccess) {
            val resultModel = withContext(executor.dispatchers.io) {
                FormResultMapper(result.getOrThrow()).map()
            }

            val sliderStepState = resultModel.sliderStepState
            // Compares the scaled amounts, so raw min 5000000 and max 3000000 give 50000 > 30000.
            // That case sets the failed state and publishes microloan navigation, then returns
            // before the countdown starts.
            if (sliderStepState != null && sliderStepState.minSum > sliderStepState.maxSum) {
                executor.setState(CreditApprovedFormEvent.LoadCreditApprovedFormDataFailed)
                executor.publish(InsuranceNavigationEvent.OpenMicroloanNavigation)
                return
            }

            executor.setState(resultModel)
        }

        // A failed load also continues to the delay and countdown below, so both outcomes reach
        // them unless the range check returned early.
        if (result.isFailure) executor.setState(CreditApprovedFormEvent.LoadCreditApprovedFormDataFailed)
        delay(100L)
        // getParams must return CreditApprovedParams, or the cast throws. The timeout is divided
        // by 100, so 30000 becomes 300, and a null timeout gives 0.
        executor.setCountDown((executor.getParams() as CreditApprovedParams).timeout?.div(100L) ?: 0L)
    }

    private class FormResultMapper(
        private val result: CreditApplicationFormResponse
    ) {

        fun map(): CreditApprovedFormEvent.LoadCreditApprovedFormDataSucceeded {
            val resultModel = ResultContainerModel(
                result.statusName.orEmpty(),
                result.details?.findApprovedAmount()?.let {
                    FormattedText.Factory.create(
                        MoneyValue.Amount(it.value ?: 0L, it.currency?.code.orEmpty(), CurrencyDisplay.Default),
                        TextSize.Large
                    )
                },
                result.message?.let {
                    ListItemModel.Factory.create(it, null, ListItemStyle.Secondary, null, 0, 101)
                },
                result.details?.findApprovedAmount()?.title.orEmpty(),
                null
            )

            val sliderParams = result.details?.filterIsInstance<ScreenComponent5.SliderComponent>()?.firstOrNull()

            val sliderStateModel = sliderParams?.run {
                // Integer division by 100 drops the remainder, so 1234599 becomes 12345.
                val minSum = (minAmount ?: 0L) / 100L
                val maxSum = (maxAmount ?: 0L) / 100L
                val sum = (value ?: 0L) / 100L
                // the step index is counted on the raw amounts, before scaling
                val range = (maxAmount ?: 0L) - (minAmount ?: 0L)
                // With raw min 1000000, max 5000000 and step 1000000, the range is 4000000, which
                // differs from the step, so the index is 4000000 / 1000000 - 1 = 3. A range equal
                // to the step gives 0. A null step with a nonzero range divides by 100000.
                val selectedStep = if (range == (step ?: 0L)) {
                    0
                } else {
                    ((range / (step ?: 100000L)) - 1).toInt()
                }
                val stepSum = (step ?: 0L) / 100L
                title.orEmpty().asSliderAmountParams(
                    minSum = minSum,
                    maxSum = maxSum,
                    sum = sum,
                    step = stepSum,
                    selectedStepState = selectedStep
                )
            }

            val cashbackModel = result.details?.filterIsInstance<ScreenComponent5.SectionComponent>()?.firstOrNull()

            // Rows with no fields are dropped. If the first two fields both map to payment types,
            // the row becomes a two-column cell with the fixed id "unspecified". Otherwise the
            // first field alone decides, and the row is dropped when it does not map.
            val cashback = cashbackModel?.rows.orEmpty().mapNotNull { row ->
                val fields = row.fields
                if (fields.isEmpty()) return@mapNotNull null
                if (fields.size > 1 &&
                    fields.first().mapPaymentTypes() != null &&
                    fields[1].mapPaymentTypes() != null
                ) {
                    val value = fields.first().mapPaymentTypes()!!.second
                    val valueAlt = fields[1].mapPaymentTypes()!!.second
                    return@mapNotNull IdentifiedPaymentType.Factory.create(
                        id = "unspecified",
                        type = TableCell.DoubleColumnCell(value = value, valueAlt = valueAlt)
                    )
                }

                fields.first().mapPaymentTypes()?.let {
                    IdentifiedPaymentType.Factory.create(
                        id = it.first,
                        type = it.second
                    )
                }
            }

            // Fields are collected from every section component, not only the first one that the
            // cashback rows came from.
            val componentFields = result.details
                ?.filterIsInstance<ScreenComponent5.SectionComponent>()
                ?.flatMap { it.rows.orEmpty() }
                ?.flatMap { it.fields }
            val rate: String = componentFields?.filterIsInstance<RawField.Text>()?.firstOrNull()?.value.orEmpty()
            // When there is no Count field, toString on the null value gives the text "null"
            // rather than an empty string.
            val tern: String = componentFields?.filterIsInstance<RawField.Count>()?.firstOrNull()?.value.toString()
            val monthlyAmount: Long? = componentFields?.filterIsInstance<RawField.Money>()?.firstOrNull()?.value
            val dropDown = result.details?.filterIsInstance<ScreenComponent5.DropdownComponent>()?.firstOrNull()
            val dropDownModel = dropDown?.run {
                DropDownModel(
                    title = title.orEmpty(),
                    items = items?.map {
                        DropDownItemModel(
                            title = it.title.orEmpty(),
                            value = it.value.orEmpty()
                        )
                    }.orEmpty()
                )
            }

            val link = result.details?.filterIsInstance<ScreenComponent5.LinkComponent>()?.firstOrNull()
            val linkModel = link?.run {
                // enabled falls back to false without a property. hoveredText comes only from an
                // item whose name is exactly HOVERED_TEXT.
                LinkModel(
                    title = title.orEmpty(),
                    enabled = property?.enabled ?: false,
                    hoveredText = items?.find { it.name == "HOVERED_TEXT" }?.value
                )
            }

            val informerComponent = result.details
                ?.filterIsInstance<ScreenComponent5.InformerComponent>()
                ?.firstOrNull()?.let {
                    ListItemModel.Factory.create(it.title.orEmpty(), it.description.orEmpty(), null, null, 0, 121)
                }

            // These range bounds stay in raw units, unlike the slider state above, which was
            // divided by 100.
            val min = sliderParams?.minAmount ?: 0L
            val max = sliderParams?.maxAmount ?: 0L
            val approvedAmount = result.details
                ?.filterIsInstance<ScreenComponent5.ApprovedAmountComponent>()?.firstOrNull()?.value

            return CreditApprovedFormEvent.LoadCreditApprovedFormDataSucceeded(
                resultContainerModel = resultModel,
                sliderStepState = sliderStateModel,
                cashback = cashback,
                dropDownModel = dropDownModel,
                informerModel = informerComponent,
                link = linkModel,
                minSumRange = min,
                maxSumRange = max,
                rate = rate,
                tern = tern,
                monthlyAmount = monthlyAmount,
                approvedAmount = approvedAmount
            )
        }

    }
}
