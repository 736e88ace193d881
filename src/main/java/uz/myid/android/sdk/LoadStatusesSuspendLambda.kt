/*
 * Fetches statuses and balances once for each distinct non-blank card brand in the list and
 * concatenates the results; a null response adds nothing.
 */
package uz.myid.android.sdk

suspend fun loadStatuses(
    list: List<CardResponse>,
    cardManagerImpl2: CardManagerImpl2,
): List<CardStatusAndBalanceResponse> = list.groupBy { it.cardBrand }
    .keys
    .filterNot { it.isNullOrBlank() }.flatMap {
        if (it != null) {
            // Calls run one after another in brand order, each suspending until it returns.
            cardManagerImpl2.api.get().getBalancesAndStatuses(it).getOrNull().orEmpty()
        } else {
            emptyList()
        }
    }
