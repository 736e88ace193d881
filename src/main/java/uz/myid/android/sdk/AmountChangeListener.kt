/*
 * Callback contract for reporting an amount value change, or that it was cleared.
 */
package uz.myid.android.sdk

interface AmountChangeListener {
    fun onValueChanged(amountHolder: AmountHolder, isInputFromNoteAdapter: Boolean?)
    fun onClear()
}
