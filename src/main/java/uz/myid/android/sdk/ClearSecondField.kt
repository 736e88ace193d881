/*
 * Clears the text of the form's second field whenever this callback runs.
 */
package uz.myid.android.sdk

class ClearSecondField(
    val binding: FormBinding
) : Function0<Unit> {

    override fun invoke() {
        binding.secondField.text?.clear()
    }
}
