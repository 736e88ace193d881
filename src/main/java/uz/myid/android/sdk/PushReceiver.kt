/*
 * Receives the humoPayPushAction broadcast and passes its humoPayPushData string to the payment
 * client of the fragment's view model. Every other action is ignored.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PushReceiver(val presenter: HumoPayFragment): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "humoPayPushAction" -> {
                val message = intent?.extras?.getString("humoPayPushData")
                try {
                    // Null or empty payloads are dropped, and an exception thrown by the client is
                    // printed rather than escaping the receiver.
                    if (!message.isNullOrEmpty()) {
                        presenter.viewModel.paymentClient.processPushNotification(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
