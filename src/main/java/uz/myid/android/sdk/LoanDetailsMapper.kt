/*
 * Converts one monthly payment record into an InstallmentMonthlyAmount by copying its fields
 * across and deriving a month number from its id.
 */
package uz.myid.android.sdk

class LoanDetailsMapper(
    private val source: MonthlyPayment2
) : Transformer4() {

    override fun map(): Any {
        val loanDetails = source

        // Id 0 gives month 1 and id 4 gives 5, while a null id gives 0.
        val monthNumber = loanDetails.id?.plus(1) ?: 0

        return InstallmentMonthlyAmount(
            monthNumber = monthNumber,
            date = loanDetails.period,
            amount = loanDetails.amount,
            commissionAmount = loanDetails.commissionAmount,
            percent = loanDetails.percentage,
            totalAmount = loanDetails.totalAmount,
            isAvailable = loanDetails.isLimitSufficient
        )
    }
}
