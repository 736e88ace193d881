/*
 * Converts a PayCommissionResponse into InstallmentAmountData. The amount and currency are carried
 * over, and each monthly payment is converted through LoanDetailsMapper.
 */
package uz.myid.android.sdk

class DetailsToModelMapper(
    details: PayCommissionResponse
) : Mapper<InstallmentAmountData>() {
    private val source: ApiResponse = details

    override fun map(): InstallmentAmountData {
        val details = source as PayCommissionResponse
        val commission = details.amount
        // A null payments list stays null rather than becoming an empty list.
        val monthlyPayments = details.monthlyPayments?.let { monthlyPayments ->
            monthlyPayments.map(::LoanDetailsMapper).map(LoanDetailsMapper::map)
        }
        val currency = details.currency
        return InstallmentAmountData(commission, currency, monthlyPayments)
    }
}
