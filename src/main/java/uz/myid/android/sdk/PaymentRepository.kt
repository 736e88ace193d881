package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.impl.model.Page
import uz.gallenex.legacy.payment.model.FieldModel
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.model.ResponseField
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * The payment service calls: recipients and their categories, a recipient's fields, the check
 * before a payment, the payment itself and a P2P transfer. [PaymentRepositoryImpl] makes them.
 */
interface PaymentRepository {

    suspend fun findRecipientsByName(str: String): Result<List<Recipient>>

    suspend fun loadCategories(): Result<List<ParentPaymentCategory>>

    suspend fun loadChildRecipients(str: Long, n: Int, m: Int, query: String): Result<Page<Recipient>>

    suspend fun loadRecipientFields(id: Long): Result<FieldModel?>

    suspend fun loadResponseFields(id: Long): Result<List<ResponseField>>

    suspend fun check(checkRequest: CheckRequest): Result<CheckDTO>

    suspend fun pay(payRequest: PayRequest): Result<CheckDTO>

    suspend fun getRecipientByBmId(id: Long): Result<Recipient>

    suspend fun getRecipientById(id: Long): Result<Recipient>

    suspend fun methodP2P(transferRequest: TransferRequest): Result<P2pOtpResponse>
}
