/*
 * Turns a list of paid applications into a single status card in HomeFragment's ordersContainer,
 * using only the first entry. As a function of Any? it can be passed where a plain callback is
 * expected. It records ordersLoaded, lastMethodName and lastPaymentStatus on the fragment, and may
 * flag a TriaCard application or report a delivery to the main view model. The card's status text
 * and two observable flags, success and warning, are set first from the payment status and then
 * from the application status, so the second check wins where both apply.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import uz.gallenex.retail.ui.main.model.ApplicationPaymentStatus
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

class OrderStatusListHandler(val fragment: HomeFragment) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val list = p1 as List<PaidApplication>?
        if (!fragment.ordersLoaded) {
            fragment.ordersLoaded = true
        }
        // With an empty list nothing else happens, and any card already shown stays, because views
        // are only cleared inside this branch.
        val firstApplicationOrNull = list!!.firstOrNull()
        if (firstApplicationOrNull != null) {
            fragment.lastMethodName = firstApplicationOrNull.methodName
            fragment.lastPaymentStatus = firstApplicationOrNull.paymentStatus
            // Clearing before adding keeps at most one card in the container.
            fragment.binding.ordersContainer.removeAllViews()
            if (firstApplicationOrNull.methodName == "TriaCard") {
                fragment.getMainViewModel().isTriaCardApplication = true
                // Drops every observer the fragment registered on triaCardRequest once a TriaCard
                // application is the newest.
                fragment.getMainViewModel().triaCardRequest.removeObservers(fragment)
            }
            val methodName = firstApplicationOrNull.methodName
            var localizedCardName = if (methodName != null) {
                val requireContext = fragment.requireContext()
                getLocalizedCardName(requireContext, methodName)
            } else {
                null
            }
            // Bound to isSuccess; the next one is bound to isWarning.
            val observableBoolean = ObservableBoolean(false)
            val observableBoolean2 = ObservableBoolean(false)
            val from = LayoutInflater.from(fragment.requireContext())

            val rh = ItemOrderStatusBinding.inflate(from)
            rh.setIsSuccess(observableBoolean)
            rh.setIsWarning(observableBoolean2)
            rh.layoutOrder.setOnClickListener(
                ClickDispatcher7(
                    20,
                    fragment,
                    firstApplicationOrNull
                )
            )
            val paymentStatus = firstApplicationOrNull.paymentStatus
            // Any other payment status leaves the button and status text as inflated, with both
            // flags false.
            if (paymentStatus == ApplicationPaymentStatus.ON_HOLD.type) {
                // 8 is View.GONE.
                rh.paymentButton.setVisibility(8)

                rh.tvStatus.setText(fragment.getString(R.string.paid))
                observableBoolean.set(true)
                observableBoolean2.set(false)
            } else if (paymentStatus == ApplicationPaymentStatus.NOT_PAID.type) {
                // Button and status for unpaid applications come from the fragment's
                // bindPaidApplication.
                fragment.bindPaidApplication(rh, firstApplicationOrNull)
                observableBoolean.set(false)
                observableBoolean2.set(true)
            } else if (paymentStatus == ApplicationPaymentStatus.CANCELLED.type) {
                rh.paymentButton.setVisibility(8)
                rh.tvStatus.setText(fragment.getString(R.string.rejected))
                observableBoolean.set(false)
                observableBoolean2.set(true)
            }
            val applicationStatus = firstApplicationOrNull.applicationStatus
            // Runs after the payment-status checks and overrides their flags and text. For
            // example, ON_HOLD with SUCCESS ends as "delivered" with success set, and ON_HOLD with
            // REJECTED ends as "cancelled" with warning set.
            if (applicationStatus == ApplicationPaymentStatus.PAYMENT_REQUIRED.type) {
                observableBoolean.set(false)
                observableBoolean2.set(true)
                fragment.bindPaidApplication(rh, firstApplicationOrNull)
            } else if (listOf(
                    "BAD_RESPONSE_FROM_ELMA",
                    "REJECTED_FROM_CLIENT",
                    "REJECTED_FROM_SCORING",
                    "REJECTED"
                ).contains(applicationStatus)) {
                rh.tvStatus.setText(fragment.getString(R.string.cancelled))
                observableBoolean.set(false)
                observableBoolean2.set(true)
            } else if (applicationStatus == "SUCCESS") {
                rh.tvStatus.setText(fragment.getString(R.string.delivered))
                observableBoolean.set(true)
                observableBoolean2.set(false)
                // Called on every invocation whose first application has SUCCESS status.
                fragment.getMainViewModel().onOrderDelivered()
            }
            var textConcat: String
            val appLang = AppLanguage.appLang

            // For "uz" the card name comes before the label; otherwise the label comes first,
            // followed by a colon and the name.
            if (appLang == "uz") {
                textConcat = "$localizedCardName ${fragment.getString(R.string.status_of_offer)} "
            } else {
                textConcat = "${fragment.getString(R.string.status_of_offer)} : $localizedCardName"
            }
            rh.tvTitle.setText(textConcat)

            // Used only when createdAt is null, to format the current time as an offset timestamp
            // for formatIsoDateToDotted.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

            val date = firstApplicationOrNull.createdAt ?: simpleDateFormat.format(Calendar.getInstance().getTime())
            rh.tvDate.setText(formatIsoDateToDotted(date))

            // Index 0 places the card first in the container.
            fragment.binding.ordersContainer.addView(rh.root, 0)
        }
    }
}
