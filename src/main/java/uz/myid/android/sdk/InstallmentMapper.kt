package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit

/**
 * Turns a taken credit of an installment type (kredIdCB "35" or "60") into the contract that the
 * installment flow opens with. Each field takes the credit's field of the same meaning; the
 * contract's fields that a credit has no counterpart for stay null.
 */
object InstallmentMapper {
    fun toTakenInstallment(credit: TakenCredit): TakenInstallment = TakenInstallment(
        contractNumber = credit.id,
        contractDate = credit.startDate,
        contractEndDate = credit.expDate,
        contractAmount = credit.loanAmount,
        contractBalanceAmount = credit.balanceTotal?.toString(),
        loanBalanceAmount = credit.balanceOstatok?.toString(),
        nextActualPaymentDate = credit.nextLoanPaymentDate,
        nextActualPaymentAmount = credit.nextLoanPaymentSum,
        contractTypeId = credit.kredIdCB?.trim(),
        contractType = credit.loanProdName,
        description = credit.loanTarget,
        currency = credit.currency,
        status = credit.state,
        statusCode = credit.stateName,
        overdueAmount = credit.overdueDebt?.toString(),
        pdpAccount = credit.acc2,
        spFilePath = credit.url,
        isActive = true,
    )
}
