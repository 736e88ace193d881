/*
 * Immutable list row for one active product, with an optional balance and sort date, that joins
 * the shared list-item contract through the listId it carries.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import uz.myid.android.sdk.ListItemPayload as ListItemBinder
import uz.myid.android.sdk.ViewState5 as BalanceState

data class ActiveProductListItem(
    val id: Long,
    val name: String,
    val productType: ProductType,
    val balance: Float?,
    val currency: String,
    val sortingDate: LocalDate?,
    val balanceState: BalanceState,
    override val listId: Any
) : ListItemBinder {

    /**
     * Convenience form for callers that have no balance state: it always uses BalanceState.DEFAULT
     * and takes a Long listId, which is stored as Any.
     */
    constructor(
        id: Long,
        name: String,
        productType: ProductType,
        balance: Float?,
        currency: String,
        sortingDate: LocalDate?,
        listId: Long
    ) : this(
        id = id,
        name = name,
        productType = productType,
        balance = balance,
        currency = currency,
        sortingDate = sortingDate,
        balanceState = BalanceState.DEFAULT,
        listId = listId
    )
}
