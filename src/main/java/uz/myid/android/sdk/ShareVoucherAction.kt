package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import kotlin.Unit
import kotlin.jvm.functions.Function0
import uz.anormobile.retail.R

class ShareVoucherAction(
    private val owner: VoucherDetailsFragment,
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when the fragment has no download helper.
        owner.downloadHelper?.also {
            val context = it.activity
            // Any failure while rendering, saving or launching is swallowed, so sharing silently
            // does nothing.
            runCatching {
                val layout: LinearLayout = it.binding.containerVoucherInfo
                val bitmap = layout.createBitmap()
                val uri = it.saveBitmapToUri(bitmap)
                val builder = ShareIntents.Builder(context)
                builder.intent.setType("image/png")
                // The streams are cleared first, so a null uri produces a chooser with no
                // attachment.
                builder.streams = null
                if (uri != null) {
                    builder.streams = ArrayList<Uri>().apply { add(uri) }
                }
                val intent: Intent = builder.createChooserIntent()
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_share)))
            }
        }
    }
}
