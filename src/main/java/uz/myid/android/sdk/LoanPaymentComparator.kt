/*
 * Orders items by loanPayment, ascending; every compared item must be a CreditPackage for the cast
 * to succeed.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CreditPackage

class LoanPaymentComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val loanPaymentA = (a as CreditPackage).loanPayment
        val loanPaymentB = (b as CreditPackage).loanPayment
        return compareValues(loanPaymentA, loanPaymentB)
    }
}
