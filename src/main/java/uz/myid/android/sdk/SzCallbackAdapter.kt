/*
 * Bottom-sheet callback: a selection rechecks card validity and a dismissal marks the form
 * invalid.
 */
package uz.myid.android.sdk

class SzCallbackAdapter(
    val owner: PaymentStrangerCardFragment
) : SheetCallback {

    /**
     * The selected text is ignored.
     */
    override fun onSelected(text: String) = owner.updateCardValidity(owner)

    override fun onDismiss() {
        owner.isFormValid.update(false)
    }
}
