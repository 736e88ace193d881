/*
 * Wraps each text value in a ChangeModalBottomSheetTextInputValue action and passes it to the
 * callback.
 */
package uz.myid.android.sdk

class InputValueMapper(
    private val callback: (CreditApprovedFormAction) -> Unit,
) : (String) -> Unit {

    override fun invoke(value: String) = callback.invoke(
        CreditApprovedFormAction.ChangeModalBottomSheetTextInputValue(value)
    )
}
