/*
 * Adapts a bank products callback so each received model replaces the installment adapter's items
 * with a one-element list.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

class BankProductsHandler2(private val target: InstallmentAdapter) : (BankProductsModel) -> Unit {
    override fun invoke(p1: BankProductsModel) {
        target.setItems(BuilderUtils.singleList(p1))
    }
}
