package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** The issuing form's one-off events: sent by its view model, each received once by the screen. */
typealias IssuingEventChannel = Channel<IssuingEvent>

/** The screen's side of [IssuingEventChannel]. */
typealias IssuingEvents = ReceiveChannel<IssuingEvent>

fun createIssuingEventChannel(): IssuingEventChannel = Channel(Channel.BUFFERED)
