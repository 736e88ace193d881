/*
 * Shows the screen for receiving funds by contact transfer, drawing the wallet card, a list of
 * preview rows and a loading overlay from the view model's state flow. It reads the "screen_from"
 * and "flow" arguments and reports the opening through the app component. A composite renderer
 * passes each state to three child renderers, each watching one field. Submit starts the transfer,
 * and the view model's one-off events open the cheque or failure screen, carrying the same flow
 * and screenFrom values. Both flows are collected in the view lifecycle scope, so collection ends
 * when the view is destroyed.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen3

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import legacy.feature.transfercontact.api.models.TransferContactModel
import uz.gallenex.retail.databinding.FragmentContactGetFundsBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.ContactAdapter
import uz.myid.android.sdk.ContactGetFundsArgs
import uz.myid.android.sdk.ContactGetFundsState
import uz.myid.android.sdk.ContactStateHolder
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.PreviewItemBinding
import uz.myid.android.sdk.Renderer
import uz.myid.android.sdk.RendererList
import uz.myid.android.sdk.TransferContactActivityNavigation
import uz.myid.android.sdk.component
import uz.myid.android.sdk.contactGetFunds
import uz.myid.android.sdk.format
import uz.myid.android.sdk.holder

class ContactGetFundsFragment : BaseFragment(R.layout.fragment_contact_get_funds) {
    /**
     * Only state, events and performTransfer are used, all through the ContactStateHolder type,
     * even though the instance is a ContactGetFundsViewModel.
     */
    private val viewModel: ContactStateHolder by viewModels<ContactGetFundsViewModel>()
    private val binding by viewBinding(FragmentContactGetFundsBinding::bind)

    /**
     * Both effect handlers cast this to TransferContactActivityNavigation, so the bound instance
     * must be of that type or the cast throws.
     */
    @Inject
    lateinit var transferContactNavigation: ContactAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either value is null when the argument is absent and is passed on unchanged to onOpened
        // and to both navigation calls.
        val screenFrom = arguments?.getString("screen_from")
        val flow = arguments?.getString("flow")

        AppContainer.holder.component()
            .contactGetFunds()
            .onOpened(ContactGetFundsArgs(flow, screenFrom))

        binding.goBack.setOnClickListener { findNavController().navigateUp() }

        // Each child renderer keeps the last value it saw and redraws only when that value changes.
        val renderer: Renderer = object : RendererList<ContactGetFundsState>(), Renderer {
            // Forwards the same state to every child in the order added: wallet card, previews,
            // then loading overlay.
            override fun render(model: Any) {
                for (child in renderers) {
                    child.render(model)
                }
            }
        }.apply {
            renderers.add(object : Renderer {
                var lastWalletInfo: TransferContactModel.WalletInfo? = null

                override fun render(model: Any) {
                    val walletInfo = (model as ContactGetFundsState).walletInfo
                    val previous = lastWalletInfo
                    lastWalletInfo = walletInfo
                    // Null wallet info never clears the card. For example, W1 then W1 draws once,
                    // W1 then null leaves W1 on screen, and null then W1 draws again because the
                    // stored value was reset to null.
                    if ((previous == null || walletInfo != previous) && walletInfo != null) {
                        binding.cardTitle.setText(walletInfo.holder)
                        binding.cardNumberMask.setText(walletInfo.maskNumber)
                        binding.costText.setText(AmountFormatter.format(walletInfo.amount))
                    }
                }
            })

            renderers.add(object : Renderer {
                var lastPreviews: List<TransferContactModel.Preview>? = null

                override fun render(model: Any) {
                    val previews = (model as ContactGetFundsState).previews
                    val previous = lastPreviews
                    lastPreviews = previews
                    // Previews are read as a non-null list, so an empty list on the first render
                    // clears the rows and adds none.
                    if (previous == null || previews != previous) {
                        Logger.logInfo("Preview: $previews")

                        // The old rows are removed before inflating, so rows are not appended
                        // twice when the list changes.
                        binding.details.removeAllViews()
                        previews.forEachIndexed { index, preview ->
                            PreviewItemBinding
                                .inflate(
                                    layoutInflater,
                                    binding.details,
                                ).apply {
                                    val currentBackground = ContextCompat.getColor(
                                        requireContext(),
                                        if (index % 2 == 0) R.color.light_beige else R.color.dark_beige
                                    )
                                    container.setBackgroundColor(currentBackground)
                                    caption.setText(preview.caption)
                                    value.setText(preview.value)
                                    // Each inflated row is added to the container here, in list
                                    // order.
                                    binding.details.addView(root)
                                }
                        }
                    }
                }
            })

            renderers.add(object : Renderer {
                var lastVisible: Boolean? = null

                override fun render(model: Any) {
                    val visible = (model as ContactGetFundsState).visible
                    val previous = lastVisible
                    lastVisible = visible
                    if (previous == null || visible != previous) {
                        // True shows the loading overlay over the content and false hides it.
                        binding.loadingContent.root.isVisible = visible
                    }
                }
            })
        }

        // The renderers are rebuilt on each onViewCreated, so after the view is recreated their
        // stored values start at null and the first state redraws every part.
        viewModel.state.onEach(renderer::render).launchIn(viewLifecycleOwner.lifecycleScope)

        with(binding) {

            // Every tap calls performTransfer, and nothing here disables the button between taps.
            submitButton.setOnClickListener { viewModel.performTransfer() }

            viewModel.events.onEach {
                when (it) {
                    is ContactGetFundsEffect.LaunchCheque -> (transferContactNavigation as TransferContactActivityNavigation).showChequeScreen(
                        it.cheque,
                        flow,
                        screenFrom
                    )
                    is ContactGetFundsEffect.LaunchFailure -> {
                        // The check is case-sensitive: "read timeout" gets the localized timeout
                        // text, but "Timeout" is shown as-is.
                        val failureMassage = if (it.message.contains("timeout")) {
                            getString(R.string.timeout_message)
                        } else it.message

                        (transferContactNavigation as TransferContactActivityNavigation).showTransferFailure(
                            failureMassage,
                            flow,
                            screenFrom
                        )
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
