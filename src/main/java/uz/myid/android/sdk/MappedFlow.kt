/*
 * Turns a stream of microloan add-card events into a stream of the matching add-card actions.
 * Collecting it collects the source through a wrapping collector that translates each event
 * one-to-one and emits it downstream at once, so order and suspension follow the source with no
 * buffering.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow as ValueStream
import kotlinx.coroutines.flow.FlowCollector as ValueSink
import uz.myid.android.sdk.MicroloanAddCardAction
import uz.myid.android.sdk.MicroloanAddCardAction as Effect
import uz.myid.android.sdk.MicroloanEffect as MicroloanAddCardEvent

class MappedFlow(val source: ValueStream<MicroloanAddCardEvent>) :
    ValueStream<Effect> {

    override suspend fun collect(collector: ValueSink<Effect>) =
        source.collect(StateMapCollector(collector))

    class StateMapCollector(
        val collector: ValueSink<Effect>
    ) : ValueSink<MicroloanAddCardEvent> {

        override suspend fun emit(value: MicroloanAddCardEvent) =
            collector.emit(
                when (value) {
                    MicroloanAddCardEvent.ExitMicroloanAddCardScreen -> MicroloanAddCardAction.ExitMicroloanAddCardAction
                    is MicroloanAddCardEvent.CardResult -> MicroloanAddCardAction.ShowResultAction(value.result)
                    is MicroloanAddCardEvent.CardSelected -> MicroloanAddCardAction.ShowStatusAction(value.card)
                    is MicroloanAddCardEvent.OpenErrorDialog -> MicroloanAddCardAction.OpenErrorDialogAction(value.message)
                }
            )
    }
}
