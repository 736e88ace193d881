/*
 * Performs one UI action on the payload, chosen by the integer action code. The payload is cast to
 * the type that code expects, so a mismatched pair throws ClassCastException. Codes other than 9,
 * 15, 16, 21 and 23 do nothing.
 */
package uz.myid.android.sdk

import android.util.Log
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchView
import java.io.InputStream
import java.util.ArrayList
import java.util.zip.ZipInputStream
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

class DispatchRunnable(
    val payload: Any,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            9 -> {
                // This task always fails with a NullPointerException.
                payload as NoopSupportDatabase
                throw NullPointerException()
            }
            // Starts listening for back callbacks with overlay priority.
            15 -> (payload as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            16 -> {
                val searchView = payload as SearchView
                // Opens the search view.
                searchView.show()
            }
            21 -> {
                val fragment = payload as AsiaPayChequeFragment
                // Closes the cheque fragment.
                fragment.dismiss()
            }
            23 -> {
                val fragment = payload as HermesSendingChequeFragment
                // Closes the cheque fragment.
                fragment.dismiss()
            }
        }
    }
}
