/*
 * Loads the payment categories once at start on the io dispatcher and exposes them sorted by the
 * chosen order. sortedCategories recomputes whenever either the order or the loaded result
 * changes.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.myid.android.sdk.CoroutineDispatchers
import uz.myid.android.sdk.PaymentRepository
import uz.myid.android.sdk.Provider
import uz.myid.android.sdk.WalletRepository

class CategoriesViewModel(
    categoriesProvider: PaymentRepository,
    walletManager: Provider<WalletRepository>,
    dispatchers: CoroutineDispatchers
) : ViewModel() {
    private val categoriesProvider: PaymentRepository = categoriesProvider

    val wallets = walletManager.get().walletsFlow(true)

    internal val favoriteCategories = MutableStateFlow(SortOrder.FAVORITE)
    /**
     * Starts as an empty success, so collectors see an empty list before loading finishes.
     */
    private val profitableCategories = MutableStateFlow(Result.success(emptyList<ParentPaymentCategory>()))
    /**
     * Result.map sorts only a successful result. A failed load passes through unchanged.
     */
    val sortedCategories = combine(
        favoriteCategories,
        profitableCategories
    ) { order, data ->
        data.map { it.sortedWith(order) }
    }

    init {
        viewModelScope.launch(dispatchers.io) {
            // Whatever Result loadCategories returns, success or failure, replaces the initial
            // empty list.
            profitableCategories.value = this@CategoriesViewModel.categoriesProvider.loadCategories()
        }
    }

    /**
     * Available sort orders for categories
     */
    enum class SortOrder: Comparator<ParentPaymentCategory> {
        FAVORITE {
            override fun compare(
                left: ParentPaymentCategory,
                right: ParentPaymentCategory
            ): Int {
                // Ascending by queueNumber, with null counted as 0. For example, null and 0 both
                // sort before 1.
                return (left.queueNumber ?: 0L).compareTo(right.queueNumber ?: 0L)
            }
        },
        PROFITABLE {
            override fun compare(
                left: ParentPaymentCategory,
                right: ParentPaymentCategory
            ): Int {
                // Comparing right to left gives descending percentage, with null counted as 0.0.
                // For example, 5.0 sorts before 2.5.
                return (right.percentage ?: 0.0).compareTo(left.percentage ?: 0.0)
            }
        }
    }
}
