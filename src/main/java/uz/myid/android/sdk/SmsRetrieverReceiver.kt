/*
 * Receives SMS Retriever broadcasts and, only when the reported status is SUCCESS, publishes the
 * message text into messages for observers. Other actions, a missing status, empty extras, other
 * status codes and a null message are all ignored without any signal.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver() : BroadcastReceiver() {

    val messages = CardSelectLiveData<String>()

    /**
     * Returns the same object as messages, so observing either one gives the same updates.
     */
    val receivedMessages by lazy { messages }


    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        if (!intent.hasExtra(SmsRetriever.EXTRA_STATUS)) return

        intent.extras?.let { bundle: Bundle ->
            if (bundle.size() <= 0) return

            if (bundle.containsKey(SmsRetriever.EXTRA_STATUS)) {
                // BundleCompat gives a typed parcelable lookup; a null Status matches no branch of
                // the when, so nothing is published.
                when (BundleCompat.getParcelable(
                    bundle, SmsRetriever.EXTRA_STATUS, Status::class.java
                )?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = bundle.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        message?.let {
                            messages.value = it
                        }
                    }
                }
            }
        }
    }
}
