package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** The screen's side of [Channel<IssuingEvent>]. */
typealias IssuingEvents = ReceiveChannel<IssuingEvent>

fun createIssuingEventChannel(): Channel<IssuingEvent> = Channel(Channel.BUFFERED)
