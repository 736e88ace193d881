/*
 * Describes one list row for the cashback installment block. The row carries a cashback type,
 * merchant icon resource ids and a balance state, and supplies the equality, hash and text forms
 * that list comparison relies on.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.cashback.CashbackType

class CashbackInstallmentBlockItem(
    val cashbackType: CashbackType,
    val merchantIcons: List<Int>,
    val balanceState: ViewState5
) : ListItemPayload {
    /**
     * The same for every instance, so it never tells two items of this class apart in equals.
     */
    override val listId: String = "CashbackInstallmentBlock"

    /**
     * Always returns null, whatever binder is passed in.
     */
    override fun calculatePayload(itemBinder: Any): Any? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackInstallmentBlockItem) return false
        if (cashbackType != other.cashbackType) return false
        if (merchantIcons != other.merchantIcons) return false
        if (balanceState !== other.balanceState) return false
        if (listId != other.listId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields with the usual multiply-by-31 scheme, in the same order equals
        // checks them.
        var result = cashbackType.hashCode()
        result = 31 * result + merchantIcons.hashCode()
        result = 31 * result + balanceState.hashCode()
        result = 31 * result + listId.hashCode()
        return result
    }

    override fun toString() = "CashbackInstallmentBlockItem(" +
            "cashbackType=$cashbackType, " +
            "merchantIcons=$merchantIcons, " +
            "balanceState=$balanceState, " +
            "listId=$listId)"
}
