/*
 * Creates the buffered channel that carries the issuing screen's one-off events.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingEvent
import kotlinx.coroutines.channels.Channel

fun createIssuingEventChannel(): Channel<IssuingEvent> = Channel(Channel.BUFFERED)
