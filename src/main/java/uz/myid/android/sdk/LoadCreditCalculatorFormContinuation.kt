/*
 * Loads the calculator form for the product in the current state and turns the response into view
 * models. A loading event goes out first, then either a success event with the models or a failure
 * event carrying the LoadCalculateForm intent. Each model comes from the first matching item
 * across all Calculator components, and any missing item leaves its model null. The state's
 * amount, period and rate decide which entries are marked selected.
 */
package uz.myid.android.sdk

class LoadCreditCalculatorFormContinuation(private val executor: CreditCalculatorViewModel) {

    suspend fun load() {
        executor.emit(CreditCalculatorEvent.LoadingInProgress)
        // The cast throws if the current state is any other type, and by then the loading event
        // has already been emitted.
        val state = executor.currentState() as CreditCalculatorFormState
        val productId = state.productId
        executor.creditCalculatorService.getCalculatorForm(productId)
            .onSuccess { response ->
                val data = response.data

                // The title comes from the first Informer2 item's title3, or is empty when there
                // is none.
                val titleTemplate =
                    data.filterIsInstance<CalculatorComponentData.Calculator>()
                        .flatMap { it.items ?: emptyList() }
                        .filterIsInstance<CalculatorItem.Informer2>().firstOrNull()?.title3
                        ?: ""

                val sliderAmountModel =
                    data.filterIsInstance<CalculatorComponentData.Calculator>()
                        .flatMap { it.items ?: emptyList() }
                        .filterIsInstance<CalculatorItem.SliderAmount>().firstOrNull()?.let {
                            val minAmount = it.minAmount

                            val maxAmount = it.maxAmount

                            // Amounts are divided by 100 here and below; for min 100000 and max
                            // 1000000 the range is 9000, and a missing max leaves the range and
                            // therefore the count null.
                            val range = maxAmount?.let { max -> (max - (minAmount ?: 0L)) / 100 }

                            val step = it.step

                            // A missing step, or one under a whole unit, counts as a step of one
                            val count = range?.let { value -> (value / (step?.div(100)?.takeIf { it != 0L } ?: 1L) - 1L).toInt() }
                            // With a step of 50000 (500 after dividing), a range of 9000 gives a
                            // count of 17. Missing min, max and step are passed as 0, and a null
                            // count is passed as 0.
                            SliderStateFactory.create(
                                title = it.title5 ?: "",
                                minAmount = minAmount?.div(100) ?: 0L,
                                maxAmount = maxAmount?.div(100) ?: 0L,
                                amount = state.amount,
                                count = count ?: 0,
                                step = step?.div(100) ?: 0L
                            )
                        }

                val multipleChoiceModel = data.filterIsInstance<CalculatorComponentData.Calculator>()
                    .flatMap { it.items ?: emptyList() }
                    .filterIsInstance<CalculatorItem.MultipleChoiceQuestion>().firstOrNull()?.let { question ->
                        MultipleChoiceAnswerList((question.items ?: emptyList()).map {
                            // The answer text is passed as both of the first two arguments, and it
                            // is marked selected only when it equals the state's period.
                            MonthRateValue.create(it.text, it.text, state.period == it.text)
                        })
                    }
                // Only the first DropDown is used, and each of its rates is selected when its
                // title equals the state's rate.
                val calculatorRateModel = data.filterIsInstance<CalculatorComponentData.Calculator>()
                    .flatMap { it.items ?: emptyList() }
                    .filterIsInstance<CalculatorItem.DropDown>().firstOrNull()?.let {
                        CreditCalculatorRateModalBottomSheetModel(
                            loading = false,
                            chartList = it.items?.map { rate ->
                                CreditCalculatorRateModelItem(
                                    title = rate.title,
                                    isSelected = state.rate == rate.title,
                                    description = rate.description
                                )
                            } ?: emptyList()
                        )
                    }

                // The field shows the description of the rate whose title matches the state's
                // rate, or empty text when none matches, and its label is title2.
                val textFieldModel = data.filterIsInstance<CalculatorComponentData.Calculator>()
                    .flatMap { it.items ?: emptyList() }
                    .filterIsInstance<CalculatorItem.DropDown>().firstOrNull()?.let { drawDown ->
                        val selectedItem =
                            drawDown.items?.firstOrNull { state.rate == it.title }
                        TextFieldCopier.create(
                            unmaskedText = selectedItem?.description ?: "",
                            isEnabled = true,
                            label = drawDown.title2 ?: "",
                        )
                    }

                val titleModel = ListItemModel.Factory.create(
                    title = titleTemplate,
                    style = TextStyles.Title
                )
                // Unlike the models above, these rates are gathered from every DropDown, not just
                // the first.
                val rates = data.filterIsInstance<CalculatorComponentData.Calculator>()
                    .flatMap { it.items ?: emptyList() }
                    .filterIsInstance<CalculatorItem.DropDown>()
                    .flatMap { it.items ?: emptyList() }

                // max is the description of the rate with the largest numeric title. Non-numeric
                // titles rank as Int.MIN_VALUE, so titles "12", "24" and "x" pick the description
                // of "24", and no rates gives null.
                emit(
                    CreditCalculatorEvent.LoadCalculateFormSucceeded(
                        sliderAmountModel = sliderAmountModel,
                        multipleChoiceQuestionModel = multipleChoiceModel,
                        creditCalculatorRateModalBottomSheetModel = calculatorRateModel,
                        rateTextFieldView = textFieldModel,
                        titleListItemModel = titleModel,
                        max = rates.maxByOrNull { it.title.toIntOrNull() ?: Int.MIN_VALUE }?.description
                    )
                )
            }
            .onFailure { e ->
                println(e.message)
                // The error message is only printed before the failure event is emitted.
                emit(CreditCalculatorEvent.LoadFailed(CreditCalculatorIntent.LoadCalculateForm))
            }
    }

    /**
     * Forwards the event to the view model unchanged.
     */
    private fun emit(event: CreditCalculatorEvent) {
        executor.emit(event)
    }
}
