/*
 * Adapts an action callback into a MonthRateValue handler: each value is wrapped as
 * DeclineModalBottomSheetMultipleChoiceQuestionItemSelect and forwarded.
 */
package uz.myid.android.sdk

public class ActionHandlerFunction(
	public val `function`: (CreditApprovedFormAction) -> Unit
) : (MonthRateValue) -> Unit {
	public override fun invoke(it: MonthRateValue) {
		function(CreditApprovedFormAction.DeclineModalBottomSheetMultipleChoiceQuestionItemSelect(it))
	}
}
