/*
 * Opens the dialer prefilled with the credit message's phone number for the home screen.
 */
package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class DialPhoneAction(private val host: HomeFragment, private val model: SingleCreditModel) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + model.message?.phone.orEmpty())
        // Without an app to handle the intent the call throws ActivityNotFoundException, which is
        // ignored.
        try {
            host.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
