/*
 * Opens the payment screen for a saved payment once its recipient entity arrives. It rebuilds a
 * Recipient model from the entity and either starts the money-send pay screen from the saved sum
 * and account, or opens the saved cheque screen with the serialized body. It then detaches the
 * fragment's observers from the recipient LiveData.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentBody
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/**
 * Used as a one-argument function receiving the looked-up recipient entity, which may be null.
 */
class SavedPaymentRecipientAction(
    private val savedPaymentBody: SavedPaymentBody,
    private val recipientLiveData: LiveData<EntityRecipient>,
    private val fragment: Fragment,
    private val recipientId: Long?,
    private val paymentsData: SavedPaymentsData,
    private val checkRequest: CheckRequest,
    private val useMoneySend: Boolean,
) : (EntityRecipient?) -> Unit {

    /**
     * A null recipient opens no screen and only removes the observers.
     */
    override fun invoke(recipient: EntityRecipient?) {
        // The saved body is serialized once and reused as both body and savedBody of the cheque
        // screen.
        val payData = Gson().toJson(savedPaymentBody)
        if (recipient != null) {
            val contractId = 0L
            val recId = recipientId ?: 0L
            // Stays null when the saved data has no amount.
            val lastSum = paymentsData.amount?.toLong()

            // The uz, en and ru maps for name, titles and fullNames all come from the entity's
            // name fields, with a null name stored as an empty string. Missing numeric limits,
            // ratio and ord become 0.
            val lastRecipient = Recipient(
                id = recipient.id,
                parentId = null,
                categoryId = recipient.categoryId,
                categoryName = null,
                name = mapOf(
                    "uz" to (recipient.name_uz ?: ""),
                    "en" to (recipient.name_en ?: ""),
                    "ru" to (recipient.name_ru ?: ""),
                ),
                isParentRecipient = false,
                isInstalment = false,
                jsonContent = JsonContent(
                    id = recipient.id,
                    categoryId = recipient.categoryId,
                    amountRatio = recipient.amountRatio ?: 0,
                    cashback = null,
                    shortName = recipient.shortName ?: "",
                    titles = mapOf(
                        "uz" to (recipient.name_uz ?: ""),
                        "en" to (recipient.name_en ?: ""),
                        "ru" to (recipient.name_ru ?: ""),
                    ),
                    fullNames = mapOf(
                        "uz" to (recipient.name_uz ?: ""),
                        "en" to (recipient.name_en ?: ""),
                        "ru" to (recipient.name_ru ?: ""),
                    ),
                    type = recipient.type ?: "",
                    logo = recipient.logo ?: "",
                    maxAmount = recipient.maxAmount?.toLong() ?: 0,
                    minAmount = recipient.minAmount?.toLong() ?: 0,
                    ord = recipient.ord ?: 0
                ),
                logo = recipient.logo,
                location = null,
                percentage = null,
                type = recipient.type,
                workTime = emptyMap(),
                description = null,
            )

            val fragmentResult = if (useMoneySend) {
                // No check has been made for a saved payment yet: the pay screen starts from the
                // saved sum and account.
                PayFragment(
                    CheckDTO(
                        id = contractId,
                        recipientShortName = recipient.shortName,
                        sessionId = null,
                        amount = lastSum,
                        account = checkRequest.account,
                        currency = checkRequest.currency.toIntOrNull(),
                        extId = null,
                        responseTime = null,
                        responseText = null,
                        data = null,
                        sender = null,
                        receiver = null
                    ),
                    lastRecipient,
                    checkRequest
                )
            } else {
                // The serialized body is passed as both body and savedBody.
                PaymentChequeFragment.newInstanceSaved(
                    title = paymentsData.name ?: "",
                    body = payData,
                    recipient = recipient,
                    chequeResponse = null,
                    saved = true,
                    savedBody = payData,
                    amount = paymentsData.amount,
                    pay_amount = false,
                    request = CreateChequeRequest(
                        agentTranId = checkRequest.agentTranId,
                        recipientId = checkRequest.recipientId,
                        amount = checkRequest.amount,
                        account = checkRequest.account,
                        params = checkRequest.params?.mapNotNull { (k, v) ->
                            if (v != null) k to v else null
                        }?.toMap()?.mapValuesTo(HashMap()) { it.value ?: "" },
                        currency = checkRequest.currency
                    ),
                    recipientAccount = paymentsData.account
                )
            }

            // Both branches open their screen through the activity's fragment manager, not the
            // fragment's child manager.
            UiUtils.openFragment(
                fragment.requireActivity().supportFragmentManager,
                fragmentResult,
                true,
                true
            )
        }
        // Runs after either branch and also when the recipient is null. It removes every observer
        // bound to the fragment's view lifecycle on this LiveData, so later values no longer reach
        // callbacks registered with that owner.
        recipientLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
