/*
 * Handles a dynamic-link result. It takes the text after "/dynamic/" in the link's URI, decodes it
 * with TransactionBottomSheetFragment.decode and parses it as JSON. Only when the type is
 * MONEY_REQUEST does it open a P2P transfer sheet on the activity's fragment manager, filled in
 * from the payload. Any exception, such as a missing segment, bad JSON, a missing key or a
 * non-numeric amount, is swallowed and nothing is shown.
 */
package uz.myid.android.sdk

import android.net.Uri
import kotlin.Unit
import org.json.JSONObject
import uz.gallenex.retail.ui.main.MainActivity

class MoneyRequestDeepLinkHandler(
    val activity: MainActivity
) : Function1<DynamicLinkResult?, Unit> {
    override fun invoke(param: DynamicLinkResult?): Unit {
        param?.let { link ->
            val uri = link.linkData?.b?.let { Uri.parse(it) }
            try {
                val payload =
                    TransactionBottomSheetFragment.decode(uri.toString().split("/dynamic/")[1])
                JSONObject(payload).takeIf { json -> json.getString("type") == "MONEY_REQUEST" }
                    ?.let { json ->
                        P2PTransferHelper.show(
                            activity.supportFragmentManager,
                            TransferRequestFactory.create(
                                json.getString("bin") ?: "",
                                json.getString("maskedPan") ?: "",
                                json.getString("owner") ?: "",
                                json.getString("token") ?: "",
                                json.getString("owner") ?: "",
                                json.getString("amount").toDouble(),
                                "860"
                            ),
                            true,
                            true
                        )
                    }
            } catch (_: Exception) {
            }
        }
    }
}
