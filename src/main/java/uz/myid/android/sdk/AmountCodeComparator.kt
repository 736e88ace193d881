/*
 * Orders DepositInfo items by the currency code of their amount, using
 * ComparisonUtils.compareValues on the two codes.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.model.DepositInfo

class AmountCodeComparator<T> : Comparator<DepositInfo> {

    override fun compare(o1: DepositInfo, o2: DepositInfo): Int =
        ComparisonUtils.compareValues(o1.amount.currency.code, o2.amount.currency.code)
}
