/*
 * Builds the credit maturity date calendar store by delegating to a factory-created store. The
 * store is seeded from the form arguments, uses the injected executor and the reducer, and passes
 * results to the analytics handler.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.maturity.date.form.args.CreditMaturityDateFormArgs

/**
 * executorFactory returns the same injected executor instance on every call. The initial state
 * copies clientId and the dates from args, leaves the selection empty and sets status NONE with
 * flags off. The trailing positional false fills the parameter after isBottomSheetDialogVisible by
 * position.
 */
internal class CreditMaturityDateStore(
    args: CreditMaturityDateFormArgs,
    executor: CreditMaturityDateExecutor,
    storeFactory: StoreFactory,
    observer: RepayAnalyticsHandler
) : Store3<CalendarEvent, CreditMaturityDateFormState, ResultType> by storeFactory.create(
    initialState = CreditMaturityDateFormState(
        clientId = args.clientId,
        currentDate = args.startDate,
        selectedDate = null,
        maxDate = args.endDate,
        minDate = args.minDate,
        loadingStatus = LoadingStatus.NONE,
        makeNullPlan = null,
        makePlanClicked = null,
        bottomSheetText = null,
        isReadOnly = false,
        isMonthPickerVisible = false,
        isBottomSheetDialogVisible = false,
        false
    ),
    bootstrapper = SimpleBootstrapper(BootstrapAction.NoneIntent),
    executorFactory = { executor },
    reducer = CreditMaturityDateReducer,
    resultSubjects = BuilderHelper.singleton2(observer)
), Mapper2
