package uz.myid.android.sdk

// The deposit screens' names for the app's shared services and events.

/** The app's analytics as the deposit result screen reaches it: getInstance().getTracker(). */
object AnalyticsSingleton {
    fun getInstance(): AnalyticsSingleton = this

    fun getTracker(): AnalyticsManager = AppContainer.getContainer().analytics()
}

/** A deposit closed, with its name. */
class DepositClosedEvent(depositName: String) : AnalyticsEvent2("deposit_closed", "Deposit") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(depositName, "deposit_name") }
}

/** The app's analytics manager, under the property name the deposit and cheque screens read. */
val AppContainer.analyticsManager: AnalyticsManager get() = analytics()

/**
 * Opens a destination of the deposit flow by its id: the client's deposits, the flow's end (its
 * result goes back to the caller), or the taken deposit's application document.
 */
fun uz.gallenex.retail.ui.deposit.DepositsActivity.openFragment(destination: Int) {
    when (destination) {
        uz.anormobile.retail.R.id.depositsFragment -> {
            supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AmountFormatter.openFragment(supportFragmentManager, DepositsFragment(), false, true)
        }
        uz.anormobile.retail.R.id.applicationForDepositFragment -> {
            val viewModel = androidx.lifecycle.ViewModelProvider(this)[uz.gallenex.retail.ui.deposit.DepositsViewModel::class.java]
            val previous = viewModel.pdfResult.value
            viewModel.pdfResult.observe(this, object : androidx.lifecycle.Observer<android.net.Uri?> {
                override fun onChanged(value: android.net.Uri?) {
                    if (value == null || value === previous) return
                    viewModel.pdfResult.removeObserver(this)
                    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, value))
                }
            })
            viewModel.downloadApplication()
        }
        else -> finishWithResult(true)
    }
}

/** Opens [fragment] over the host's screens, on the back stack. */
fun androidx.fragment.app.Fragment.openFragment(fragment: androidx.fragment.app.Fragment) =
    AmountFormatter.openFragment(requireActivity().supportFragmentManager, fragment, true, true)
