package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

/** Orders the home screen's deposit cards by the products' sortOrder; products without one go last. */
class DepositCardComparator : Comparator<BankProductsModel> {
    override fun compare(a: BankProductsModel, b: BankProductsModel): Int =
        compareValues(a.sortOrder ?: Int.MAX_VALUE, b.sortOrder ?: Int.MAX_VALUE)
}
