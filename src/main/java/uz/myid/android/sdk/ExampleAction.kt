/*
 * Closed action set; only SubmitAnswer carries data, the rest are singleton objects.
 */
package uz.myid.android.sdk

sealed interface ExampleAction {
    class SubmitAnswer(val answer: MonthRateValue) : ExampleAction
    data object CreateInstallment : ExampleAction
    data object DismissErrorBottomSheet : ExampleAction
    data object Exit : ExampleAction
}
