/*
 * Sets the loading state, fetches the recipient, and reduces the result into a loaded or error
 * state.
 */
package uz.myid.android.sdk

internal suspend fun FieldsExecutor.loadData() {
    reduce(CheckParamsEvent.SetLoadingState)

    repository.getRecipient(args.recipientId).also { result ->
        result.getOrNull()?.let { recipient ->
            val amountField = recipient.fields.firstOrNull { it.type == "AMOUNT" }
            // Id 2450 always shows the amount field; otherwise it shows for a CHECK request or a
            // non-dictator recipient, which also covers a missing AMOUNT field.
            val shouldShowAmountField = when (amountField?.recipientId) {
                2450L -> true
                else -> amountField?.requestType == "CHECK" || !recipient.isDictatorType
            }

            val hasSelectField = recipient.fields.any { it.name == "select" }

            // Fields are sorted by order before mapping, and any field the mapper turns into null
            // is dropped.
            val fieldsItems = recipient.fields
                .sortedBy { it.order }
                .mapNotNull { field -> fieldMapper.map(field, recipient) }
            reduce(
                CheckParamsEvent.RecipientLoaded(
                    recipient,
                    fieldsItems,
                    shouldShowAmountField,
                    hasSelectField,
                    recipient.minAmount,
                    recipient.maxAmount,
                ),
            )
        }

        if (result.isFailure) {
            reduce(CheckParamsEvent.SetErrorState)
        }
    }
}
