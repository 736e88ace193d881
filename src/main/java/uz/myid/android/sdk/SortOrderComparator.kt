/*
 * Orders bank products by ascending sortOrder using compareValues, which places nulls before any
 * non-null value.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

class SortOrderComparator : Comparator<BankProductsModel> {
    override fun compare(v1: BankProductsModel, v2: BankProductsModel): Int =
        compareValues(v1.sortOrder, v2.sortOrder)
}
