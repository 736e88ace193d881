package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter

// Click listener shared by several screens; clickId selects the action performed on target.
class ClickDispatcher(
    val target: Any?,
    val clickId: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Each branch casts target to the type that clickId expects. A mismatched pair throws
        // ClassCastException on click.
        when (clickId) {
            0 -> {
                val c = (target as DriverArgumentsDialog)
                c.dismiss()
            }
            5 -> {
                val d = (target as QuickDateFilterDelegate)
                d.onClick.invoke(QuickDateFilter.Today())
            }
            7 -> {
                val fm = (target as FragmentManager)
                val dialog = QrPaymentInfoDialog()
                dialog.show(fm, QrPaymentInfoDialog::class.java.name)
            }
            15 -> {
                val c = (target as RemoteSuggestDialog)
                c.dismiss()
            }
            18 -> {
                val c = (target as WarningDialogFragment)
                c.dismiss()
            }
            24 -> {
                val fragment = (target as SupportFragment)
                val intent: Intent = Intent("android.intent.action.DIAL")
                    .setData(Uri.parse("tel:+998000000000"))
                fragment.startActivity(intent)
            }
            23 -> {
                val fragment = (target as CreditAmountEstimateFragment)
                val bundle = Bundle()
                // The dialog reads "which" from its arguments to pick what it shows.
                bundle.putInt("which", 2)
                val r = SecretCodeInfoDialogFragment()
                r.arguments = bundle
                r.show(fragment.childFragmentManager, "sps")
            }
            6 -> {
                val fragment = (target as PaymentsSearchFragment)
                fragment.store.accept(ScreenEvent.Dismiss)
            }
        }
    }
}
