package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.asiapay.recipients.model.Recipient

/**
 * Maps each ProfileState2 emission to its data field, one to one and in order.
 */
class MappedRecipientsFlow(
    val upstream: Flow<ProfileState2>
) : Flow<gu3<Recipient>> {

    override suspend fun collect(collector: FlowCollector<gu3<Recipient>>) {
        // Collection is cold; each collect call re-subscribes to the upstream flow.
        upstream.collect(RecipientsFlowCollector(collector))
    }

    class RecipientsFlowCollector(
        val collector: FlowCollector<gu3<Recipient>>
    ) : FlowCollector<ProfileState2> {

        override suspend fun emit(value: ProfileState2) {
            collector.emit(value.data)
        }
    }
}
