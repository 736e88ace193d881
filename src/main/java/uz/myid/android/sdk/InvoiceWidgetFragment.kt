package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import uz.gallenex.retail.databinding.ItemInvoicesBinding
import uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget.WidgetViewModel
import uz.anormobile.retail.R

/**
 * Invoice widget whose listener reports visibility changes and dismissal to the host.
 */
class InvoiceWidgetFragment : BaseFragment(R.layout.item_invoices) {

    private val binding by viewBinding(ItemInvoicesBinding::bind)

    // Made by the activity's Hilt factory, as the home's own view models are (ScreenViewModelsHome)
    private val viewModel by viewModels<WidgetViewModel> { requireActivity().defaultViewModelProviderFactory }

    var listener: WidgetListener? = null

    override fun onResume() {
        super.onResume()
        // Content is hidden on resume unless the loaded invoice list is non-empty, and shown again
        // only when the invoice list observer sees a non-empty list.
        if (viewModel.second.value.isNullOrEmpty()) {
            binding.itemContent.visibility = View.GONE
        }
        Logger.composite.logVerbose("onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.first.observe(viewLifecycleOwner) { count ->
            binding.badgeText.text = count.toString()
            // A count of zero or less hides the badge, the action button and the content, and
            // clears the button text.
            if (count < 1) {
                binding.badgeText.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.actionButton.text = ""
                binding.itemContent.gone()
            } else {
                binding.badgeText.visibility = View.VISIBLE
            }
        }

        viewModel.third.observe(viewLifecycleOwner) { text ->
            binding.actionButton.text = text

        }

        viewModel.second.observe(viewLifecycleOwner) { invoice: InvoicesList ->
            listener?.onStateChanged(invoice.isEmpty())
            if (invoice.isEmpty()) {
                binding.itemContent.gone()
            } else {
                binding.itemContent.show()
            }
            // The badge is shown even for an empty list, overriding the hide done by the count
            // observer when this one runs later.
            binding.badgeText.visibility = View.VISIBLE
            binding.badgeText.text = invoice.size.toString()
        }
        binding.closeButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                listener?.onDismiss()
            }
        }
        binding.actionButton.setOnClickListener {
            requireActivity().launchFragment(
                R.id.containerView,
                InvoicesListFragment.newInstance(),
                flowName = FN_NOTIFY_INVOICES
            )
        }
        // Loading starts after the observers are attached, so the first results reach them.
        viewModel.loadInvoices()
    }

    interface WidgetListener {
        fun onStateChanged(isHidden: Boolean)
        fun onDismiss()
    }

}

/** The invoices the widget shows (WidgetViewModel.second). */
typealias InvoicesList = List<InvoiceItem>

/** The invoices list, under the name the widget opens it by. */
typealias InvoicesListFragment = InvoicesFragment

/** The back-stack name of the flow that the invoices widget opens. */
const val FN_NOTIFY_INVOICES = "notify_invoices"

/** Puts [fragment] into the activity's [containerId], on the back stack under [flowName]. */
fun FragmentActivity.launchFragment(containerId: Int, fragment: Fragment, flowName: String? = null) {
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, fragment.javaClass.simpleName)
        .addToBackStack(flowName)
        .commit()
}
