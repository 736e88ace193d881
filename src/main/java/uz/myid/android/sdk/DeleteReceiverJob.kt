/*
 * Deletes the receiver with receiverId through the repository's database receiver DAO.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.credit.PaymentCreditViewModel

class DeleteReceiverJob(
        private val model: PaymentCreditViewModel,
        private val receiverId: Long,
    ) {
    suspend fun run() {
        model.repository.database.receiverDao().deleteById(receiverId)
    }
    }
