/*
 * Listens for SMS Retriever broadcasts and passes a 4 to 6 digit code, found after ": " in the
 * message, to onCodeReceived.
 */
package uz.myid.android.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsCodeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras ?: return
            // Missing extras, status or message end handling quietly, and any status other than
            // SUCCESS is ignored.
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String? ?: return
                    // For "code: 123456" the match is ": 123456" and substring(2) gives "123456";
                    // with no match the empty string fails the length check.
                    val code = Regex(": \\b[0-9]{4,6}\\b").find(message)?.value ?: ""
                    if (code.length > 2) {
                        onCodeReceived?.invoke(code.substring(2))
                    }
                }
            }
        }
    }

    /**
     * Must be set before a broadcast arrives; while it is null, any code found is dropped.
     */
    var onCodeReceived: ((String) -> Unit)? = null
}
