/*
 * Turns a payment result into a screen and shows it. Legacy responses become card, account or
 * default transfer fragments. Other responses become a mobile, cheque-details or general payment
 * fragment, chosen from the receiver info. Feature flags from FeatureConfig choose between the
 * argument-based DepsFragment and PayFragment and the older bundle- or factory-built screens.
 * Companion helpers convert sender, receiver and response models into the models those screens
 * take. Fragments open through UiUtils.openFragment on the held FragmentManager, while back and
 * top-up go through the router.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.gson.Gson
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs
import uz.gallenex.feature.payment.mobile.flow.args.PhoneResultModel
import uz.gallenex.feature.payments.pay.args.LinearInfo
import uz.gallenex.feature.payments.pay.args.PayArgs
import uz.gallenex.legacy.core.Currency
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.Item

internal class PaymentNavigator(
    private val fragmentManager: FragmentManager,
    private val router: ScreenNavigator,
    private val featureConfig: FeatureConfig
) : MyHomeState {

    /**
     * Back returns the router to its root screen rather than popping a single screen.
     */
    override fun goBack() {
        router.popToRoot()
    }

    /**
     * Pushes the top-up screen through pushScreenSingle, building it from the account and the
     * amount as given.
     */
    override fun openTopUp(amount: Double, account: String) {
        router.pushScreenSingle(
            FragmentScreen.instance.create(TopUpFragmentCreator(account, amount), 3)
        )
    }

    override fun openPayment(paymentDetailsLegacy: PaymentResult2) {
        // runCatching swallows any failure while building or opening the screen, including the
        // requireNotNull checks below, so a malformed result opens nothing and reports nothing.
        runCatching {
            val paymentResponse = paymentDetailsLegacy.paymentResponseLegacy
            if (paymentResponse.isLegacy) {
                openLegacyPayment(paymentResponse)
            } else {
                // Non-legacy results must carry receiver info; a null here throws, and runCatching
                // absorbs it.
                val receiverInfo = requireNotNull(paymentDetailsLegacy.receiverInfo) {
                    "Required value was null.".toString()
                }
                // The special-category check runs before the whitelist check, so a receiver with
                // both flags gets the mobile screen; any other receiver gets the general payment
                // screen.
                val fragment = when {
                    receiverInfo.isSpecialCategory -> createMobilePaymentFragment(paymentResponse, receiverInfo)
                    receiverInfo.isWhitelisted -> createChequeFragment(paymentDetailsLegacy)
                    else -> createPaymentFragment(paymentDetailsLegacy)
                }
                
                // Only createPaymentFragment can return null, when required data is missing on its
                // new-screen path.
                if (fragment != null) {
                    UiUtils.openFragment(fragmentManager, fragment, true, true)
                }
            }
        }
    }

    /**
     * With PhoneTransferFlag on, passes typed MobileFlowArgs to DepsFragment; otherwise puts the
     * converted payment details and a clear flag into a Bundle for CameraScreen.
     */
    private fun createMobilePaymentFragment(
        paymentResponse: PaymentResponseLegacy,
        recipientInfo: RecipientLegacy
    ): Fragment {
        return if (featureConfig.getFlag(PhoneTransferFlag).enabled) {
            DepsFragment().also {
                // Amounts are in tiyin and divided by 100 before becoming Long, so an amountTiyin
                // of 150050 gives 1500; a missing cashback, min or max limit becomes zero.
                it.setArgs(
                    MobileFlowArgs(
                        receiverCode = paymentResponse.account.toString(),
                        result = PhoneResultModel(
                            phoneNumber = paymentResponse.phoneNumber,
                            recipientName = paymentResponse.recipientName,
                            name = paymentResponse.name,
                            cashback = recipientInfo.cashback?.toDouble() ?: 0.0,
                            startAmount = recipientInfo.minAmount?.div(100)?.toLong() ?: 0L,
                            endAmount = recipientInfo.maxAmount?.div(100)?.toLong() ?: 0L,
                            amount = (paymentResponse.amountTiyin / 100).toLong(),
                            0.0
                        )
                    )
                )
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable(
                "uz.gallenex.retail.ui.main.fragments.payments.phone.paymentDTO",
                paymentResponse.toPaymentDetails()
            )
            bundle.putBoolean("uz.gallenex.retail.ui.main.fragments.payments.phone.clear", true)
            CameraScreen().also { it.arguments = bundle }
        }
    }

    /**
     * On the new path, returns null when payment info, its provider id, sender info or receiver
     * info is missing; the old path throws through requireNotNull in those cases instead.
     */
    private fun createPaymentFragment(paymentResult2: PaymentResult2): Fragment? {
        // The new payment screen is used only when both feature flags are on.
        return if (
            featureConfig.getFlag(NewPaymentScreenFlag).enabled &&
            featureConfig.getFlag(MyHomeNewPaymentFlag).enabled
        ) {
            val senderInfo = paymentResult2.senderInfo
            // Keeps only the String-to-String entries of the sender payload; a payload that is not
            // a map gives an empty map, so every later field lookup finds nothing.
            val recipientInfoPayload = (senderInfo?.payload as? Map<*, *>)
                ?.mapNotNull { (key, value) ->
                    if (key is String && value is String) key to value else null
                }
                ?.toMap()
                .orEmpty()

            // The check request needs both the payment info and its provider id; if either is
            // missing, the method returns null before building anything else.
            val request = paymentResult2.paymentInfo?.let { info ->
                info.providerId?.let { providerId ->
                    CheckRequest(
                        providerId = providerId,
                        serviceName = info.serviceName.orEmpty(),
                        account = info.account,
                        purpose = info.purpose.orEmpty(),
                        params = info.params?.mapValues { it.value },
                        type = info.type.orEmpty()
                    )
                }
            } ?: return null

            if (senderInfo == null) return null
            val amountTiyin = paymentResult2.paymentResponseLegacy.amountTiyin
            // Adds the main and extra item amounts after parsing them as doubles, and a missing or
            // unparsable one counts as zero: "1000" and "250.5" give 1250.5.
            val minAmount = senderInfo.let {
                val fromLimit = it.mainItem?.amount?.toDoubleOrNull() ?: 0.0
                val fromDailyRemaining = it.extraItem?.amount?.toDoubleOrNull() ?: 0.0
                fromLimit + fromDailyRemaining
            }

            // Takes the first receiver field whose key is an amount key and whose payload value is
            // a non-blank number, and converts it to tiyin: "12.5" becomes 1250. The result is
            // null when no field qualifies.
            val fromRecipientRequiredFields = paymentResult2.receiverInfo
                ?.fields
                ?.firstNotNullOfOrNull {
                    recipientInfoPayload[it.key]
                        ?.takeIf { value ->
                            it.key in SensitiveFieldKeys.amountKeys && value.isNotBlank() && value.toDoubleOrNull() != null
                        }
                        ?.toDouble()
                }
                ?.times(100)
                ?.toLong()

            val recipientInfo = paymentResult2.receiverInfo ?: return null
            // Builds one display row for each receiver field that has a non-blank payload value,
            // in field order. The label uses the title in the current locale's language, and any
            // language other than uz or en falls back to the ru title.
            val linearInfo = recipientInfo
                .fields
                .mapNotNull { field ->
                    val fieldValue = recipientInfoPayload[field.key]
                    if (fieldValue.isNullOrBlank()) {
                        null
                    } else {
                        LinearInfo(
                            name = when (LocaleProvider.instance.current().settings.locale.language) {
                                "uz" -> field.title?.uz.orEmpty()
                                "en" -> field.title?.en.orEmpty()
                                else -> field.title?.ru.orEmpty()
                            },
                            // Numeric fields are shown as formatted UZS amounts.
                            value = when {
                                // The total, price/amount/sum and fee branches all format alike:
                                // normalize the string, convert it to Float, then format it as
                                // UZS.
                                field.key in SensitiveFieldKeys.totalKeys -> NumberFormatUtils.formatAmount(NumberFormatUtils.normalizeAmount(fieldValue).toFloat(), Currency.UZS, 4)
                                field.key in SensitiveFieldKeys.priceKeys || field.key in SensitiveFieldKeys.amountKeys || field.key in SensitiveFieldKeys.sumKeys -> NumberFormatUtils.formatAmount(NumberFormatUtils.normalizeAmount(fieldValue).toFloat(), Currency.UZS, 4)
                                field.key in SensitiveFieldKeys.feeKeys -> NumberFormatUtils.formatAmount(NumberFormatUtils.normalizeAmount(fieldValue).toFloat(), Currency.UZS, 4)
                                else -> fieldValue
                            },
                            stringSpacer = null
                        )
                    }
                }

            // Takes the first total-key field whose normalized value parses as a double; PayArgs
            // receives it in tiyin, so 3000.0 becomes 300000, or null when no such field exists.
            val spacerAmount = recipientInfo
                .fields
                .firstNotNullOfOrNull {
                    recipientInfoPayload[it.key]
                        ?.let { value ->
                            when (it.key) {
                                in SensitiveFieldKeys.totalKeys -> NumberFormatUtils.normalizeAmount(value)
                                else -> null
                            }
                        }
                        ?.toDoubleOrNull()
                }

            // The receiver becomes an EntityRecipient first, so JsonContent can read its localized
            // names and limits.
            val recipientEntity = recipientInfo.toEntityRecipient()
            // isFavourite is fixed at 1 and account is null. name and serviceName both receive the
            // entity's localized names, and a missing limit or ord becomes zero.
            val jsonContent = recipientEntity.let {
                JsonContent(
                    id = it.id,
                    categoryId = it.categoryId,
                    isFavourite = 1,
                    account = null,
                    shortName = it.shortName.orEmpty(),
                    name = mapOf(
                        "uz" to it.name_uz.orEmpty(),
                        "en" to it.name_en.orEmpty(),
                        "ru" to it.name_ru.orEmpty()
                    ),
                    serviceName = mapOf(
                        "uz" to it.name_uz.orEmpty(),
                        "en" to it.name_en.orEmpty(),
                        "ru" to it.name_ru.orEmpty()
                    ),
                    type = it.type.orEmpty(),
                    logo = it.logo,
                    maxAmount = it.maxAmount?.toLong() ?: 0L,
                    minAmount = it.minAmount?.toLong() ?: 0L,
                    ord = it.ord ?: 0
                )
            }

            // This map always has three entries, so takeIf never turns the service-name map into
            // null.
            val sender = recipientInfo.let {
                Recipient(
                    it.id,
                    null,
                    it.categoryId,
                    mapOf(
                        "uz" to it.serviceNameUz.orEmpty(),
                        "en" to it.serviceNameEn.orEmpty(),
                        "ru" to it.serviceNameRu.orEmpty()
                    ).takeIf { serviceNames -> serviceNames.isNotEmpty() },
                    true,
                    true,
                    jsonContent,
                    it.max,
                    null,
                    it.cashback,
                    null,
                    it.slug,
                    mapOf(
                        "uz" to it.nameUz.orEmpty(),
                        "en" to it.nameEn.orEmpty(),
                        "ru" to it.nameRu.orEmpty()
                    ),
                    emptyMap<String, String>(),
                    null
                )
            }

            // Arguments in order: the amount-field tiyin from the receiver fields, the sender id,
            // the summed item amounts, the response amount in tiyin, the check request, the
            // recipient, the display rows, then the total in tiyin.
            val payArgs = PayArgs(
                fromRecipientRequiredFields,
                senderInfo.id,
                minAmount,
                amountTiyin,
                request,
                sender,
                linearInfo,
                spacerAmount?.times(100)?.toLong()
            )
            PayFragment().also { it.setArgs(payArgs) }
        } else {
            // On this path receiver, payment and sender info are all required, and a missing one
            // throws; openPayment's runCatching absorbs it.
            val recipientInfoPayload = paymentResult2.receiverInfo
            val recipient = requireNotNull(recipientInfoPayload) {
                "Required value was null.".toString()
            }.toEntityRecipient()
            val paymentInfo = requireNotNull(paymentResult2.paymentInfo) {
                "Required value was null.".toString()
            }
            // The request is built from the payment info fields, then also serialized to JSON with
            // Gson for the keyUzs argument.
            val request = CreateChequeRequest(
                accountString = paymentInfo.providerId,
                venId = paymentInfo.serviceName,
                account = paymentInfo.account,
                purpose = paymentInfo.purpose,
                params = paymentInfo.params,
                type = paymentInfo.type
            )
            val senderInfo = requireNotNull(paymentResult2.senderInfo) {
                "Required value was null.".toString()
            }.toCreateChequeModel()
            val paymentDetails = paymentResult2.paymentResponseLegacy.toPaymentDetails()
            // If the response marks the amount as locked, the recipient is copied with type
            // AMOUNT_DICTATOR; otherwise it passes through unchanged. The amount comes from the
            // converted sender model.
            PaymentChequeFragment.newInstance(
                key = recipient.shortName.orEmpty(),
                keyUzs = Gson().toJson(request),
                recipient = if (paymentResult2.paymentResponseLegacy.isAmountLocked) recipient.copy(type = "AMOUNT_DICTATOR") else recipient,
                createChequeModel = senderInfo,
                amount = senderInfo.amount,
                balanceEnough = paymentResult2.paymentResponseLegacy.balanceEnough,
                request = request,
                purpose = paymentResult2.paymentResponseLegacy.purpose,
                paymentDetails = paymentDetails
            )
        }
    }

    /**
     * The asterisk check runs first, so a number containing an asterisk is a card transfer even
     * when it starts with 22. Otherwise 22 selects an account transfer, and null or any other
     * number the default transfer. Tiyin amounts are divided by 100.0, so 250075 becomes 2500.75;
     * the account transfer takes no amount.
     */
    fun openLegacyPayment(paymentResponse: PaymentResponseLegacy) {
        val cardNumber = paymentResponse.cardNumber
        val amountTiyin = paymentResponse.amountTiyin
        val account = paymentResponse.account

        val fragment = when {
            cardNumber != null && cardNumber.contains("*") -> P2PTransferHelper.createCardTransfer(
                paymentResponse.receiverAccount.orEmpty(),
                cardNumber,
                paymentResponse.recipientName,
                account.orEmpty(),
                paymentResponse.recipientName,
                amountTiyin / 100.0,
                "860"
            )
            cardNumber != null && cardNumber.startsWith("22") -> P2PTransferHelper.createAccountTransfer(
                account.orEmpty(),
                paymentResponse.recipientName,
                paymentResponse.receiverCode.orEmpty(),
                paymentResponse.recipientName
            )
            else -> P2PTransferHelper.createDefaultTransfer(
                account.orEmpty(),
                paymentResponse.recipientName,
                amountTiyin / 100.0
            )
        }

        // Unlike openPayment, this method has no runCatching, so exceptions from the helpers or
        // UiUtils reach the caller.
        UiUtils.openFragment(fragmentManager, fragment, true, true)
    }

    companion object {
        /**
         * Used for whitelisted receivers; receiver and sender info must both be present, or
         * requireNotNull throws.
         */
        @JvmStatic
        private fun createChequeFragment(paymentResult: PaymentResult2): ChequeDetailsFragment {
            val receiverInfo = requireNotNull(paymentResult.receiverInfo) {
                "Required value was null.".toString()
            }
            val senderInfo = requireNotNull(paymentResult.senderInfo) {
                "Required value was null.".toString()
            }
            return ChequeDetailsFragment.newInstance(
                recipientUniqueId = receiverInfo.id,
                createChequeModel = senderInfo.toCreateChequeModel(),
                paymentDetails = paymentResult.paymentResponseLegacy.toPaymentDetails()
            )
        }

        @JvmStatic
        private fun SenderInfo.toCreateChequeModel(): CreateChequeModel {
            val firstItem = mainItem?.toItem()
            val secondItem = extraItem?.toItem()
            return CreateChequeModel(
                id,
                number,
                account,
                amount,
                currency,
                status,
                date,
                merchant,
                terminal,
                reference,
                success,
                purpose,
                payload,
                receipt,
                firstItem,
                secondItem,
                comment
            )
        }

        @JvmStatic
        private fun RecipientLegacy.toEntityRecipient(): EntityRecipient {
            return EntityRecipient(
                id,
                shortName,
                slug,
                null,
                null,
                null,
                minAmount,
                maxAmount,
                null,
                nameEn,
                nameUz,
                nameRu,
                categoryId,
                null
            )
        }

        @JvmStatic
        private fun ChequeItem.toItem(): Item {
            val image = ItemImage(null, null, null, null, logo?.url, null)
            return Item(id, name, type, amount, currency, image)
        }

        @JvmStatic
        private fun PaymentResponseLegacy.toPaymentDetails(): PaymentDetails {
            return PaymentDetails(
                phoneNumber,
                name,
                account,
                description,
                recipientName,
                amountTiyin,
                params,
                null,
                reference,
                false
            )
        }
    }
}
