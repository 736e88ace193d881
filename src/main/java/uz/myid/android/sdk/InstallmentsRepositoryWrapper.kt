/*
 * Loads one page of installment entries for a card and converts the entries whose method and
 * finalStatus match fixed strings. fetchInstallments returns null in every case.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transactions.main.data.mapper.model.toInstallmentIssueStatus
import uz.gallenex.feature.transactions.main.data.model.InstallmentIssue

class InstallmentsRepositoryWrapper(repository: InstallmentCardRepositoryImpl) {

    val repository: InstallmentCardRepository = repository

    suspend fun fetchInstallments(cardId: Int, page: Int, pageSize: Int): InstallmentIssue? {
        // getOrNull turns a failed load into null, so the safe-call forEach below then runs zero
        // times.
        val installments = repository.loadCardPage(cardId, page, pageSize).getOrNull()
        installments?.forEach { statusDto ->
            if (statusDto != null && statusDto.method == "InstallmetDbo" && statusDto.finalStatus == "ELMA_OFFERED") {
                statusDto.toInstallmentIssueStatus().map()
            }
        }
        return null
    }

}
