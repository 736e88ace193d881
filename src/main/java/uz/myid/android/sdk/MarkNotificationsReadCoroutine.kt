/*
 * Marks all notifications read, then checks merchant availability, strictly in sequence.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

suspend fun markAsReadAllNotifications(viewModel: MainViewModel) {

    viewModel.apiRepository.markAsReadAllNotifications()
    (viewModel.merchantRepository as MerchantRepositoryImpl).checkAvailability()

}
