/*
 * Click handler that leaves a credit flow. With an empty pending code, it first navigates to the
 * main screen, or to the credit flow screen when coming from Credits or for a microloan. It then
 * always finishes the activity with RESULT_OK and goHome set.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.view.View

class FlowExitClickListener(
    val pendingCode: String?,
    val fragment: CreditStatusFragment3,
    val screenFrom: String,
    val loanType: String?,
    val flow: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (pendingCode == "") {
            AppContainer.holder.get().router().navigate(
                if (screenFrom != "Credits" && loanType != "MICROLOAN") MainScreen()
                else CreditFlowScreen(flow)
            )
        }
        fragment.requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().apply { putExtra("goHome", true) }
        )
        fragment.requireActivity().finish()
    }
}
