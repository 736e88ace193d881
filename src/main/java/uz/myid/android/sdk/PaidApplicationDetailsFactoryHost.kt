package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.main.model.PaidApplication

/**
 * The payment screen of a card application: the application goes in as "application", which the
 * card payment screen reads, with its method and the flow it was opened from.
 */
object PaidApplicationDetailsFactoryHost {
    fun newInstance(application: PaidApplication, flow: String): Fragment =
        PaymentStrangerCardFragment().apply {
            arguments = bundleOf(
                "application" to application,
                "uz.gallenex.retail.ui.main.fragments.payapplication.stranger.METHOD_NAME_ARG_KEY" to application.methodName,
                "flow" to flow,
            )
        }

    /** The order screen's form: the application [applicationId] paid by [method] for [paidAmount] (its currency unknown). */
    fun newInstance(applicationId: Long, method: String, flow: String, paidAmount: Double): Fragment =
        newInstance(PaidApplication(applicationId, paidAmount, null, method), flow)
}
