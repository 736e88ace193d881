/*
 * Shares the voucher info container as a PNG image by rendering the layout to a bitmap, converting
 * it to a shareable URI and opening a system chooser titled with the common share string.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import androidx.core.app.ShareCompat
import kotlin.Unit
import kotlin.jvm.functions.Function0
import uz.anormobile.retail.R

class ShareVoucherAction(
    private val owner: VoucherDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the fragment has no image saver.
        owner.voucherImageSaver?.also {
            val context = it.activity
            // Any exception during rendering, conversion or launching is caught and discarded, so
            // a failed share shows nothing.
            runCatching {
                val layout: LinearLayout = it.viewBinding.containerVoucherInfo
                val bitmap = layout.drawToBitmap2()
                val uri = it.convertToShareableImageUri(bitmap)
                val builder = ShareCompat.IntentBuilder(context)
                builder.intent.setType("image/png")
                // A null uri produces a chooser with no attachment.
                if (uri != null) {
                    builder.addStream(uri)
                }
                val intent: Intent = builder.intent
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_share)))
            }
        }
    }
}
