/*
 * Turns phone-state broadcasts into a cold Flow<Unit> that emits once per off-hook broadcast. Each
 * collection registers its own PhoneStateReceiver, which pushes into that flow's producer. When
 * the collector cancels, awaitClose runs and unregisters the receiver.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

object CallRestrictCoroutine {

    fun incomeCallRestrict(context: Context) = callbackFlow {
        val receiver: BroadcastReceiver = PhoneStateReceiver(producer = this)
        val filter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)

        // From Android 13 the receiver needs an exported flag, so registration goes through
        // ContextCompat.registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                context, receiver,
                filter, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(
                receiver,
                filter
            )
        }
        // awaitClose keeps the producer open until the collector cancels. The unregister call sits
        // in runCatching so that a failing unregister cannot throw out of the cleanup block.
        awaitClose {
            runCatching { context.unregisterReceiver(receiver) }
        }
    }

    private class PhoneStateReceiver(
        private val producer: ProducerScope<Unit>
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val state = intent?.extras?.getString(TelephonyManager.EXTRA_STATE)
            // Only the off-hook state, meaning a call answered or dialled, emits anything; ringing
            // and idle are ignored. trySend never suspends the broadcast callback, and its result
            // is discarded.
            if (state != null && TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
                producer.trySend(Unit)
            }
        }
    }
}
