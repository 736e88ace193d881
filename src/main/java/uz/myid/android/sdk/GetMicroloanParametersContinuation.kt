/*
 * Loads microloan parameters for one id and turns them into UI models, reporting progress through
 * dispatched messages. The call order is fixed: feature flags first, then the Loading state, then
 * the repository call. On success it dispatches the Success state, maps banner and calculator
 * items, and dispatches SetParameters with the first slider's maximum amount. On failure it
 * dispatches only the Error state.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.parameters.data.model.CalculatorItems
import uz.gallenex.feature.microloan.parameters.data.model.MicroloanParametersModel

/**
 * Suspends while the repository fetches, so the Loading state stays visible for that whole time.
 */
internal suspend fun MicroloanParametersExecutor.getMicroloanParameters(parameterId: Long) {
    val isAnOneIdInclusive = featureConfig.get(FirstFeature).isEnabled
    val isMicroApiInclusive = featureConfig.get(SecondFeature).isEnabled
    dispatch(MicroloanParametersMessage.SetFeatureFlags(isAnOneIdInclusive, isMicroApiInclusive))

    dispatch(MicroloanParametersMessage.SetLoadingState(MicroloanState.LoadingState.Loading))

    val result = repository.getParameters(parameterId)

    result.onSuccess { response ->
        dispatch(MicroloanParametersMessage.SetLoadingState(MicroloanState.LoadingState.Success))

        // Null items become an empty list, so SetParameters is still dispatched, with an empty
        // list and a maxAmount of 0.
        val list = response.items ?: emptyList()
        val installmentList = list.map { iw ->
            when (iw) {
                is MicroloanParameterItem.Banner -> {
                    MicroloanParametersModel.BannerItemModel(
                        uuid = iw.uuid,
                        title = iw.title ?: "",
                        description = iw.description
                            ?: "",
                        viaUrl = iw.url ?: ""
                    )
                }

                is MicroloanParameterItem.Calculator -> {
                    val uuid = iw.uuid
                    val title = iw.title ?: ""
                    val items = iw.items
                        ?.map { v ->
                            when (v) {
                                is CalculatorField.RadioGroup -> {
                                    CalculatorItems.RadioButtonModel(
                                        uuid = v.uuid,
                                        title = v.title ?: "",
                                        description = v.options ?: emptyList(),
                                        rateItemAnswerList = MonthRateValueList(
                                            (v.options ?: emptyList())
                                                .map {
                                                    // Every option uses a small button, and the third
                                                    // argument is true only for the option whose key is
                                                    // MONTH_36.
                                                    MonthRateValue.create(
                                                        it.key,
                                                        it.text,
                                                        it.key == "MONTH_36",
                                                        ButtonSize.Small
                                                    )
                                                }
                                        ),
                                        // Options with labels longer than four characters are stacked vertically
                                        orientation = v.options
                                            ?.any { it.text.length > 4 }
                                            .takeIf { it == true }
                                            ?.let { Orientation.VERTICAL }
                                            ?: Orientation.HORIZONTAL
                                    )
                                }


                                is CalculatorField.Slider -> {
                                    // Each value is divided by 100 with integer division, and a
                                    // null value becomes 0. For example, a maxAmount of 1500099
                                    // becomes 15000.
                                    CalculatorItems.SliderAmountItemModel(
                                        uuid = v.uuid,
                                        title = v.title ?: "",
                                        defaultAmount = ((v.defaultAmount ?: 0).toLong() / 100L),
                                        minAmount = ((v.minAmount ?: 0).toLong() / 100L),
                                        maxAmount = ((v.maxAmount ?: 0).toLong() / 100L),
                                        step = ((v.step ?: 0).toLong() / 100L),
                                    )
                                }

                                is CalculatorField.Unsupported -> CalculatorItems.UnSupported
                            }
                        }
                        ?: emptyList()

                    MicroloanParametersModel.CalculatorItemModel(
                        uuid = uuid,
                        title = title,
                        items = items
                    )
                }

                is MicroloanParameterItem.Unsupported -> {
                    MicroloanParametersModel.UnSupported
                }
            }
        }

        // Takes the first slider across all calculator items, in list order, and uses 0 when there
        // is none. For example, if the first calculator has a slider with a maxAmount of 5000,
        // that 5000 is reported.
        val maxAmount = installmentList
            .filterIsInstance<MicroloanParametersModel.CalculatorItemModel>()
            .flatMap { it.items }
            .firstOrNull {
                it is CalculatorItems.SliderAmountItemModel
            }
            .let {
                when (it) {
                    is CalculatorItems.SliderAmountItemModel -> it.maxAmount
                    else -> 0L
                }
            }

        dispatch(
            MicroloanParametersMessage.SetParameters(
                maxAmount = maxAmount,
                microloanParametersModelList = installmentList
            )
        )
    }

    // exceptionOrNull is non-null only on failure, so exactly one of the two branches runs and no
    // parameters are dispatched when the call fails.
    result.exceptionOrNull()?.let {
        dispatch(MicroloanParametersMessage.SetLoadingState(MicroloanState.LoadingState.Error))
    }
}
