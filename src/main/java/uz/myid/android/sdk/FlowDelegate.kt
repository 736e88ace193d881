package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the source flow through a collector that maps its values into navigation commands.
public class FlowDelegate(
    private val source: Flow<AmirsoyCheckoutWalkingTicketState>
) : Flow<TicketNavigationCommand> {
    override suspend fun collect(collector: FlowCollector<TicketNavigationCommand>) {
        // Each collection wraps the caller's collector afresh, so mapping applies per collector
        // and no state is shared between collections.
        val stateMappingCollector = StateMappingCollector(collector)
        source.collect(stateMappingCollector)
    }
}
