/*
 * Converts MyHome response objects into the SDK's payment item, payment and recipient models. Each
 * function copies its response field by field. Item amounts become strings, recipient limits
 * become doubles, null values are dropped from params, and nested localized messages become
 * LocalizedText objects or separate En/Ru/Uz fields.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.data.model.response.Item
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.common.data.model.response.RecipientResponse

internal object MyHomeMappers {

    /**
     * amount, commissionAmount and commission become strings only when they are non-null and stay
     * null otherwise. A PaymentItemData is always built, so a missing item.data gives one whose
     * monitoringChequeId is null.
     */
    fun toItemModel(item: Item): PaymentItem = PaymentItem(
        name = item.name,
        amount = item.amount?.toString(),
        commissionAmount = item.commissionAmount?.toString(),
        commission = item.commission?.toString(),
        currency = item.currency,
        data = PaymentItemData(
            monitoringChequeId = item.data?.monitoringChequeId
        )
    )

    /**
     * id comes from homeId and type comes from the response's amount field. params stays null when
     * the response has none; otherwise it is a copy with the null-valued entries removed.
     */
    fun toPaymentModel(paymentResponse: MyHomePaymentResponse): MyHomePayment {
        return MyHomePayment(
            id = paymentResponse.homeId,
            recipientId = paymentResponse.recipientId,
            account = paymentResponse.account,
            balance = paymentResponse.balance,
            name = paymentResponse.name,
            type = paymentResponse.amount,
            params = paymentResponse.params?.let { filterNullValues(it) },
            logo = paymentResponse.logo,
            data = paymentResponse.data
        )
    }

    @Suppress("DuplicatedCode")
    fun toRecipientModel(recipientResponse: RecipientResponse): Recipient? {
        // A recipient without oldCategoryId maps to null, whatever else the response holds;
        // otherwise oldCategoryId becomes srcCategoryId.
        val oldCategoryId = recipientResponse.oldCategoryId
        if (oldCategoryId != null) {
            // A missing responseFields or fields list becomes an empty list. A missing name or
            // categoryName sets all three of its language fields to null.
            return Recipient(
                srcCategoryId = oldCategoryId,
                id = recipientResponse.id,
                shortName = recipientResponse.shortName,
                type = recipientResponse.type,
                minAmount = recipientResponse.minAmount?.toDouble(),
                maxAmount = recipientResponse.maxAmount?.toDouble(),
                nameEn = recipientResponse.name?.englishMessage,
                nameRu = recipientResponse.name?.russianMessage,
                nameUz = recipientResponse.name?.uzbekMessage,
                responseFields = recipientResponse.responseFields?.map {
                    // title stays null when the field has no labels.
                    RecipientResponseField(
                        id = it.id,
                        name = it.name,
                        visibility = it.visibility,
                        ord = it.ord,
                        recipientId = it.recipientId,
                        requestType = it.requestType,
                        title = it.labels?.let { title ->
                            LocalizedText(
                                nameEn = title.englishMessage,
                                nameRu = title.russianMessage,
                                nameUz = title.uzbekMessage
                            )
                        }
                    )
                } ?: emptyList(),
                fields = recipientResponse.fields?.map {
                    // values stays null when the field has none, unlike the outer lists, which
                    // fall back to empty. The field and value titles are read without a null
                    // check.
                    RecipientField(
                        id = it.id,
                        mask = it.mask,
                        maskSymbol = it.maskSymbol,
                        name = it.name,
                        type = it.type,
                        lengthMax = it.lengthMax,
                        visibility = it.visibility,
                        order = it.order,
                        recipientId = it.recipientId,
                        values = it.values?.map { value ->
                            FieldValue(
                                value = value.value,
                                amount = value.amount,
                                filterBy = value.filterBy,
                                ord = value.ord,
                                titles = LocalizedText(
                                    nameEn = value.titles.englishMessage,
                                    nameRu = value.titles.russianMessage,
                                    nameUz = value.titles.uzbekMessage
                                )
                            )
                        },
                        title = LocalizedText(
                            nameEn = it.titles.englishMessage,
                            nameRu = it.titles.russianMessage,
                            nameUz = it.titles.uzbekMessage
                        ),
                        contentType = it.contentType,
                        validation = it.validation,
                        placeholder = it.placeholder,
                        requireField = it.requireField,
                        requestType = it.requestType,
                        filterBy = it.filterBy
                    )
                } ?: emptyList(),
                logo = recipientResponse.logo,
                cashback = recipientResponse.cashback,
                categoryNameEn = recipientResponse.categoryName?.englishMessage,
                categoryNameRu = recipientResponse.categoryName?.russianMessage,
                categoryNameUz = recipientResponse.categoryName?.uzbekMessage
            )
        } else {
            return null
        }
    }

    /**
     * Keeps only entries whose value is non-null, then copies them into a new HashMap. The !!
     * cannot fail because the filter has already removed the nulls. For example, a → "1", b → null
     * gives {a=1}, and an empty map gives an empty HashMap.
     */
    fun filterNullValues(map: Map<String, String?>): HashMap<String, String> {
        return HashMap(map.filterValues { it != null }.mapValues { entry -> entry.value!! })
    }
}
