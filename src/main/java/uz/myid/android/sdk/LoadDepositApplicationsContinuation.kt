/*
 * Fetches the session customer's deposit applications and stores them in applications. It then
 * sets depositType to the docUrl of the first APPLICATION entry whose depId matches. Failures
 * either set errorMessage or show the no-connection screen.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.deposit.model.DepositApplicationList

suspend fun DepositsViewModel.loadDepositApplications(depId: String) {
    when (val response = repository.getDepositApplications(sessionDate.customerId)) {
        is ApiSuccess2 -> {
            // Null data is stored as an empty list, so the filters below always see a list.
            val list = response.data as ArrayList<DepositApplicationList>?
            applications.setValue(list ?: arrayListOf())
            val lst: List<DepositApplicationList> = applications.getValue() ?: arrayListOf()
            val res = lst.filter {
                it.depId == depId && it.docType == "APPLICATION"
            }
            // When nothing matches, depositType keeps whatever value it had before.
            if (res.isNotEmpty()) {
                val lst2: List<DepositApplicationList> = applications.getValue() ?: arrayListOf()
                val resList = lst2.filter {
                    it.depId == depId && it.docType == "APPLICATION"
                }
                depositType = resList[0].docUrl
            }
        }
        is ApiFailure2 -> {
            errorMessage.setValue(response.message)
        }
        is ApiError -> {
            // Only the unKnownHost code shows the no-connection screen; every other error code
            // sets errorMessage.
            if (response.code == "unKnownHost") {
                callFromApi.showNoConnection()
            } else {
                errorMessage.setValue(response.errorMessage)
            }
        }
    }
}
