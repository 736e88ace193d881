package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

fun createIssuingEventChannel(): Channel<IssuingEvent> = Channel(Channel.BUFFERED)
