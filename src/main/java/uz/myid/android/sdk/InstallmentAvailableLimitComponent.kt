/*
 * Builds a store whose initial state lists three fixed limit tiers in the order full, half and
 * zero, each with rows for 1, 6, 12 and 24 months. The component exposes that store through
 * ContentStore and Store by forwarding every call. The state is built once, at construction, from
 * string resource IDs and literal format arguments wrapped by ObjectWrapper, so nothing in it is
 * computed at run time. After that, the bootstrapper, the given executor and
 * PassedDistanceMappingReducer drive any change. Callers send intents through accept and watch
 * states and labels through the observers they register.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.available.limit.args.InstallmentAvailableLimitInfoArgs
import uz.anormobile.retail.R

class InstallmentAvailableLimitComponent(
    args: InstallmentAvailableLimitInfoArgs,
    executor: InstallmentAvailableLimitExecutor,
    storeFactory: StoreFactory,
) :
    ContentStore, Store<InstallmentAvailableLimitIntent, InstallmentAvailableLimitState, InstallmentAvailableLimitLabel> {

    /**
     * The store is created eagerly as a property initializer, so constructing the component builds
     * it. The executorFactory lambda returns the same executor instance on every call rather than
     * a new one.
     */
    val store = storeFactory.createStore(
        initialState = InstallmentAvailableLimitState(
            ArrayList<AvailableLimitModel>().apply {
                // Full tier (LimitType.FULL_LIMIT), amount 500. It sets only the first title and
                // the first max-sum pair. The second title and the second and third max-sum pairs
                // are null, which the model accepts.
                add(
                    AvailableLimitModel(
                        availableLimitItems = ArrayList<AvailableLimitRow>().apply {
                            // The 1-month row uses the value_sum format with three arguments (500,
                            // 500, 1). The longer rows use the value format, whose first argument
                            // is a smaller figure.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "1"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_sum,
                                        "500",
                                        "500",
                                        "1"
                                    ),
                                    durationMonths = 1
                                )
                            )
                            // The 6-month figure is 3, which equals 6 × 500 / 1000. Every figure
                            // in the full and half tiers follows months × tier amount / 1000, so
                            // changing a tier amount means recomputing all of that tier's figures.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "6"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "3",
                                        "500",
                                        "6"
                                    ),
                                    durationMonths = 6
                                )
                            )
                            // The 12-month figure is 6, that is 12 × 500 / 1000, twice the 6-month
                            // value.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "12"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "6",
                                        "500",
                                        "12"
                                    ),
                                    durationMonths = 12
                                )
                            )
                            // The 24-month figure is 12, that is 24 × 500 / 1000. From 6 months
                            // on, the figure doubles each time the month count doubles.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "24"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "12",
                                        "500",
                                        "24"
                                    ),
                                    durationMonths = 24
                                )
                            )
                        },
                        descriptionText = R.string.installment_available_limit_first_item_description,
                        titleText = R.string.installment_available_limit_first_item_title,
                        titleSecondText = null,
                        maxSumInfoFirstText = R.string.installment_available_limit_first_item_max_info,
                        maxSumValueFirstText = R.string.installment_available_limit_first_item_max_value,
                        maxSumInfoSecondText = null,
                        maxSumValueSecondText = null,
                        maxSumInfoThirdText = null,
                        maxSumValueThirdText = null,
                        limitType = LimitType.FULL_LIMIT,
                    )
                )
                // Half tier: the 300 amount, with 1.8, 3.6 and 7.2 for 6, 12 and 24 months; unlike
                // the full tier, it fills all the second title and the three max-sum pairs.
                add(
                    AvailableLimitModel(
                        availableLimitItems = ArrayList<AvailableLimitRow>().apply {
                            // Mirrors the full tier's 1-month row, with 300 in both amount slots
                            // of value_sum.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "1"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_sum,
                                        "300",
                                        "300",
                                        "1"
                                    ),
                                    durationMonths = 1
                                )
                            )
                            // The 6-month row passes 1.8 as its first figure, with 300 and 6.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "6"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "1.8",
                                        "300",
                                        "6"
                                    ),
                                    durationMonths = 6
                                )
                            )
                            // The 12-month row passes 3.6 as its first figure, twice the 6-month
                            // value.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "12"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "3.6",
                                        "300",
                                        "12"
                                    ),
                                    durationMonths = 12
                                )
                            )
                            // The 24-month figure is 7.2, that is 24 × 300 / 1000, double the
                            // 12-month figure.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "24"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value,
                                        "7.2",
                                        "300",
                                        "24"
                                    ),
                                    durationMonths = 24
                                )
                            )
                        },
                        descriptionText = R.string.installment_available_limit_second_item_description,
                        titleText = R.string.installment_available_limit_second_item_title,
                        titleSecondText = R.string.installment_available_limit_second_item_title_second,
                        maxSumInfoFirstText = R.string.installment_available_limit_second_item_max_info_first,
                        maxSumValueFirstText = R.string.installment_available_limit_second_item_max_value_first,
                        maxSumInfoSecondText = R.string.installment_available_limit_second_item_max_info_second,
                        maxSumValueSecondText = R.string.installment_available_limit_second_item_max_value_second,
                        maxSumInfoThirdText = R.string.installment_available_limit_second_item_max_info_third,
                        maxSumValueThirdText = R.string.installment_available_limit_second_item_max_value_third,
                        limitType = LimitType.HALF_LIMIT,
                    )
                )
                // Zero tier (LimitType.ZERO_LIMIT). Like the half tier, it sets all nine text
                // fields, but its rows carry no amount or figure.
                add(
                    AvailableLimitModel(
                        availableLimitItems = ArrayList<AvailableLimitRow>().apply {
                            // value_zero takes a single argument, the month count, so the four
                            // rows of this tier differ only in that argument and in
                            // durationMonths.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "1"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_zero,
                                        "1",
                                    ),
                                    durationMonths = 1
                                )
                            )
                            // As in every row of the three tiers, the month count appears three
                            // times and must match: in monthText, in the limit text argument and
                            // in durationMonths. Here it is 6 in all three.
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "6"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_zero,
                                        "6",
                                    ),
                                    durationMonths = 6
                                )
                            )
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "12"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_zero,
                                        "12",
                                    ),
                                    durationMonths = 12
                                )
                            )
                            add(
                                AvailableLimitRow(
                                    monthText = ObjectWrapper.of(
                                        R.string.installment_available_limit_month, "24"
                                    ),
                                    limitText = ObjectWrapper.of(
                                        R.string.installment_available_limit_value_zero,
                                        "24",
                                    ),
                                    durationMonths = 24
                                )
                            )
                        },
                        descriptionText = R.string.installment_available_limit_third_item_description,
                        titleText = R.string.installment_available_limit_third_item_title,
                        titleSecondText = R.string.installment_available_limit_third_item_title_second,
                        maxSumInfoFirstText = R.string.installment_available_limit_third_item_max_info_first,
                        maxSumValueFirstText = R.string.installment_available_limit_third_item_max_value_first,
                        maxSumInfoSecondText = R.string.installment_available_limit_third_item_max_info_second,
                        maxSumValueSecondText = R.string.installment_available_limit_third_item_max_value_second,
                        maxSumInfoThirdText = R.string.installment_available_limit_third_item_max_info_third,
                        maxSumValueThirdText = R.string.installment_available_limit_third_item_max_value_third,
                        limitType = LimitType.ZERO_LIMIT,
                    )
                )
            }
        ),
        bootstrapper = SimpleBootstrapper<InstallmentAvailableLimitAction>(),
        executorFactory = { executor },
        reducer = PassedDistanceMappingReducer(),
    )

    /**
     * Disposing the component disposes the store it built; the component holds no other resources.
     */
    override fun dispose() = store.dispose()

    /**
     * Intents go straight to the store with no filtering or mapping in this class.
     */
    override fun accept(intent: InstallmentAvailableLimitIntent) = store.accept(intent)

    /**
     * The caller gets back the store's own Resettable2 handle unchanged.
     */
    override fun labels(observer: ResultCallback1<InstallmentAvailableLimitLabel>): Resettable2 =
        store.labels(
            observer = observer
        )

    /**
     * Initialization is delegated to the store, so init is needed here just as it would be on the
     * store itself.
     */
    override fun init() = store.init()

    override fun states(observer: ResultCallback1<InstallmentAvailableLimitState>) =
        store.states(observer)

    /**
     * Reads the store's current state on every access; the component keeps no copy.
     */
    override val state: InstallmentAvailableLimitState
        get() = store.state
}
