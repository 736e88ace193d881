/*
 * Each callback method casts the two constructor values to the types that callback needs, so one
 * class can serve five unrelated interfaces. Which methods can work depends on what was passed as
 * primary and secondary. Calling a method whose casts do not match fails with ClassCastException.
 */
package uz.myid.android.sdk

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quatalin.hce.internal.callback.FailureCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.atomic.AtomicReference

class CompositeCallback(
    val primary: Any,
    val secondary: Any
) : T20.c, FailureCallback, SynchronizationGuard.CriticalSection<Any?>, EventSource.Listener,
    SwipeRefreshLayout.OnRefreshListener {

    // 1. Completer resolver
    override fun a(completer: T20.a): Any? {
        val atomicRef = primary as AtomicReference<Any>
        val prefix = secondary as String
        // Puts the completer into the shared reference; the returned label appends "-cancellation"
        // to the secondary string, so "upload" gives "upload-cancellation".
        atomicRef.set(completer)
        return prefix + "-cancellation"
    }

    // 2. SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        val binding = primary as SingleHomeBinding
        val fragment = secondary as ScreenFragment

        // The spinner is cleared at once, before the reload starts, not when loading finishes.
        binding.swipeRefresh.isRefreshing = false
        val actions = fragment.chequeScreenActions()
        val homeId = fragment.homeData
        actions.loadHome(homeId.id)
    }

    // 3. EventSource.Listener
    override fun onEvent(event: SourceEvent) {
        val first = primary as EventSource.Listener
        val second = secondary as EventSource.Listener
        // The first listener always receives the event before the second.
        first.onEvent(event)
        second.onEvent(event)
    }

    // 4. SynchronizationGuard.CriticalSection
    override fun execute(): Any? {
        // Runs inside the guard's critical section and returns whatever Uploader.a yields for this
        // uploader and transport context.
        return Uploader.a(primary as Uploader, secondary as TransportContext)
    }

    // 5. FailureCallback
    override fun onFailure(e: Exception?) {
        val dao = primary as com.valbelix.cbp.init.k
        val currentCardId = secondary as String
        // The cards are fetched with the argument false and scanned for the one whose c() equals
        // the failed id.
        val issuedCards = dao.a.a(false)

        for (card in issuedCards) {
            if (card.c() == currentCardId) {
                // Every local HCE card belonging to the failed card is reported
                val localCards = dao.f.b()
                for (localCard in localCards) {
                    // A local card counts only if its externalId appears in that issued card's a()
                    // list.
                    if (card.a().contains(localCard.externalId)) {
                        val balance = card.j()
                        // A balance of 5 gives true, while 0 or any negative balance gives false.
                        val isHighBalancePriority = balance > 0
                        dao.e.replenishmentRequired(localCard, isHighBalancePriority)
                    }
                }
            }
        }
    }

}
