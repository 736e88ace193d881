/*
 * Builds the transfers store from its executor, the intent handler and StoreFactory, subscribes to
 * its labels and follows the selected tab. Starting opens tab 0, and BackToIndex(1) selects and
 * opens tab 1. BackTo emits a back label without changing the selection.
 */
package uz.myid.android.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.feature.transactions.main.flow.args.TransferSender
import uz.gallenex.feature.transactions.main.flow.data.model.InternationalTransferTab
import uz.gallenex.feature.transactions.main.flow.data.model.TransferTab

@RunWith(RobolectricTestRunner::class)
class TransferTabsStoreTest {

    /**
     * A fresh store for each call, with the main entry point and a sender that is not selected.
     */
    private fun store() = ExecutorStore(
        executors = setOf(DefaultStoreExecutor()),
        observer = TransferTypeIntentHandler(
            AnalyticsManager(),
            TransferSender(entryPoint = TransactionFlowEntryPoint.Main, isSelected = false),
        ),
        storeFactory = StoreFactory,
    )

    /** The transfers flow opens its first tab on start, then the tab clicked, and leaves on back. */
    @Test
    fun opensFirstTabThenClickedTabAndLeavesOnBack() {
        val store = store()
        val labels = mutableListOf<NavigationAction2>()
        // The label for tab 0 is asserted after this subscription, so it must reach a subscriber
        // that arrives after the store is built.
        store.labels(object : ResultCallback5<NavigationAction2> {
            override fun onSuccess(result: NavigationAction2) {
                labels += result
            }

            override fun onComplete() {}
        })

        assertEquals(listOf(TransferTab, InternationalTransferTab), store.state.tabSwitchList.list)
        assertEquals(0, store.state.selectedTab)
        // Only indexed labels are compared; any other label is filtered out.
        assertEquals(listOf(0), labels.filterIsInstance<NavigationAction2.IndexedAction>().map { it.index })

        store.accept(NavigationCommand.BackToIndex(1))
        assertEquals(1, store.state.selectedTab)
        assertEquals(listOf(0, 1), labels.filterIsInstance<NavigationAction2.IndexedAction>().map { it.index })

        store.accept(NavigationCommand.BackTo)
        assertEquals(NavigationAction2.BackTo, labels.last())
        // Leaving does not move the selection back.
        assertEquals(1, store.state.selectedTab)
    }
}
