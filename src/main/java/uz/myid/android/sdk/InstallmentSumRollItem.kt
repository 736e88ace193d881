/*
 * Installment analytics event "inst2_sum_roll", whose params callback records the chosen sum under
 * the "chosen_sum" key.
 */
package uz.myid.android.sdk

class InstallmentSumRollItem(sum: Long) : AnalyticsEvent2(4, "inst2_sum_roll", "Installment") {
    override val params: Function1<EventParams, Unit> = SumSetter(sum)

    class SumSetter(val chosenSum: Long) : Function1<EventParams, Unit> {
        override fun invoke(eventParams: EventParams) {
            eventParams.setNamedValue(chosenSum, "chosen_sum")
        }
    }
}
