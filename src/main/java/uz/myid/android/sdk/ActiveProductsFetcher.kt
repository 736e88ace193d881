/*
 * Loads deposits and credits concurrently, splits off the credits dated within the next week, and
 * dispatches the first three entries of a merged, date-ordered list.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ActiveProductsFetcher(private val executor: ProductsStore) {

    suspend fun getActiveProducts(scope: CoroutineScope) {
        val depositsResult = scope.async { executor.loadDeposits() }
        val creditsResult = scope.async { executor.loadCredits() }

        val credits = creditsResult.await()

        // Credits whose date falls within the next 8 days are kept apart and listed after the rest
        val (closestCreditPaymentProducts, laterProducts) = credits.partition {
            val sortingDate = it.sortingDate ?: return@partition false
            val today = LocalDate.now()
            val daysBetween = ChronoUnit.DAYS.between(today, sortingDate)
            // Today through seven days ahead counts as near; a past date, a date eight days out or
            // a missing date goes to the later group.
            daysBetween in 0..<8
        }

        val closestCreditPaymentProductsResult = closestCreditPaymentProducts

        val deposits = depositsResult.await()

        val items = (laterProducts + deposits)
            .sortedWith { a, b -> compareValues(b.sortingDate, a.sortingDate) }
            .toMutableList()
            .apply { addAll(closestCreditPaymentProductsResult.sortedWith { a, b -> compareValues(a.sortingDate, b.sortingDate) }) }

        // Near-due credits sit at the end of the list, so they appear only when fewer than three
        // other products exist.
        executor.dispatch(HomeState.ActiveProductsLoaded(items.take(3)))
    }

}
