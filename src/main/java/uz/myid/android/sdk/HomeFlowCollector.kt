package uz.myid.android.sdk

import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

class HomeFlowCollector(private val viewModel: HomeViewModel) {
    // Each new date only restarts the subscription; its value is not read.
    suspend fun collect(collector: FlowCollector<Any?>, date: Date) {
        // Each call passes true to observe() and forwards every emission until the flow completes
        // or is cancelled.
        collector.emitAll(viewModel.walletManager.get().observe(true))
    }
}
