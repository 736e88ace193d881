/*
 * A singleton AmountViewState that prints as ClearRecipientCard when converted to text.
 */
package uz.myid.android.sdk

data object ClearRecipientCardAction : AmountViewState {
    override fun toString(): String = "ClearRecipientCard"
}
