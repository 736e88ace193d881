package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

/**
 * Turns a credit from the home list whose type code is an installment one ("35" or "60") into the
 * installment flow's TakenInstallment. Only the fields the credit carries are filled.
 */
object InstallmentMapper {
    fun toTakenInstallment(credit: TakenCredit): TakenInstallment = TakenInstallment(
        contractType = credit.loanProdName,
        contractNumber = credit.id,
        contractDate = credit.startDate,
        contractEndDate = credit.expDate,
        contractBalanceAmount = credit.balanceTotal?.toString(),
        contractAmount = credit.loanAmount,
        loanBalanceAmount = credit.balanceOstatok?.toString(),
        nextActualPaymentDate = credit.nextLoanPaymentDate,
        nextActualPaymentAmount = credit.nextLoanPaymentSum,
        contractTypeId = credit.kredIdCB?.trim(),
        monthlyInterest = credit.rate,
        description = credit.loanTarget,
        currency = credit.currency,
        status = credit.stateName,
        overdueAmount = credit.overdueDebt?.toString(),
        statusCode = credit.state,
    )
}
