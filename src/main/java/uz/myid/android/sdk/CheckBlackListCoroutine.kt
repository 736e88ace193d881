/*
 * Black-list check run before a money send. Loading is shown first, then the repository is called.
 * Success sends LaunchMoneySend and failure posts the error message, and both paths clear loading
 * afterwards.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel

internal suspend fun TkbViewModel.checkMoneySendInBlackList() {
    mutableIsLoading.emit(true)
    repository.getCheckBlackList()
        .onSuccess {
            intentChannel.send(NavigationTarget.LaunchMoneySend)
            mutableIsLoading.emit(false)
        }
        .onFailure {
            mutableMessage.postValue(it.message)
            mutableIsLoading.emit(false)
        }
}
