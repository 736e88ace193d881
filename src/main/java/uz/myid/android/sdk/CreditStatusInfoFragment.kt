/*
 * Shows the outcome screen for one credit application. It reads the flow, screen source,
 * serialized SingleCreditModel, hasTriaApplication flag and a finalStatus string from the fragment
 * arguments, then sets the title, description, status icon and card-order block to match. The
 * CreditsViewModel is taken from the activity, so its state is shared with other fragments of that
 * activity. For the rejection statuses it sends an analytics event and subscribes to
 * rejectionDetails through FunctionObserverWrapper, which lets the handler objects be used as
 * LiveData observers. Only the continue button is set up when no finalStatus argument is given.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionAdapter
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

class CreditStatusInfoFragment :
    BaseMainFragment(R.layout.credit_status_info_fragment) {
    /**
     * Requires arguments with a SingleCreditModel under "data". If that key is missing or holds
     * another type, the cast below throws before any view is set up.
     */
    override fun initViews(view: View) {
        binding = CreditBinding.bind(view)
        // Scoped to the activity rather than this fragment, so rejectionDetails comes from the
        // instance the activity's other screens also use.
        viewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]
        // Missing flow or screen_from values become empty strings, and those are what the
        // rejection analytics events receive.
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        val singleCreditModel = requireArguments().getSerializable("data") as SingleCreditModel
        val hasTriaApplication = requireArguments().getBoolean("hasTriaApplication", false)
        // The continue listener is installed before any status check, so it works even when
        // finalStatus is absent.
        binding.rvBtnContinue.setOnSafeClickListener(CloseClickListener(this, flow))

        // Whether this block runs depends on the finalStatus argument, while the REGISTRATION
        // check below reads the model's own finalStatus field.
        if (requireArguments().getString("finalStatus") != null) {
            // These texts and the TriaCard description act as defaults; the status switch below
            // may overwrite them.
            if (singleCreditModel.finalStatus == "REGISTRATION") {
                val message = getString(R.string.in_review)
                binding.tvTitle.setText(message)
                binding.ivStatus.setImageResource(R.drawable.ic_credit_review)
            }
            val appCard = singleCreditModel.method
            // Computed once and reused by every branch that mentions the card.
            val localizedCardName = getLocalizedCardName(requireContext(), appCard)
            if (singleCreditModel.method == "TriaCard") {
                binding.tvDescription.setText(getString(R.string.we_recieved_tria))
            } else {
                binding.tvDescription.setText(
                    getString(
                        R.string.we_received_application_for_credit,
                        localizedCardName
                    )
                )
            }

            // Values not listed here, such as REGISTRATION, keep the defaults set above.
            when (requireArguments().getString("finalStatus")) {
                "CLIENT_APPROVED" -> {
                    approved = true
                    val resId: Int
                    val message: String
                    // InstallmetDbo gets cross_done with application_is_accepted; every other
                    // method gets ic_credit_yes with congratulations.
                    if (singleCreditModel.method != "InstallmetDbo") {
                        resId = R.drawable.ic_credit_yes
                        message = getString(R.string.congratulations)
                    } else {
                        resId = R.drawable.cross_done
                        message = getString(R.string.application_is_accepted)
                    }
                    val description: String =
                        if (singleCreditModel.method != "InstallmetDbo") getString(
                            R.string.we_received_application_for_credit,
                            localizedCardName
                        ) else getString(
                            R.string.wait_for_creation_card
                        )

                    // For methods other than InstallmetDbo, only the title changes here. The icon
                    // and description from above stay unless one of the preOrder cases replaces
                    // them.
                    if (singleCreditModel.method == "InstallmetDbo") {
                        binding.ivStatus.setImageResource(resId)
                        binding.tvTitle.setText(message)
                        binding.tvDescription.setText(description)
                    } else {
                        binding.tvTitle.setText(getString(R.string.congratulations))
                        // Both preOrder checks compare with true, so a null preOrder or confirmed
                        // matches neither and the congratulations screen stays.
                        if (singleCreditModel.preOrder == true && singleCreditModel.confirmed == true) {
                            binding.ivStatus.setImageResource(R.drawable.cross_mark)
                            binding.tvTitle.setText(getString(R.string.attention))
                            val message =
                                getString(R.string.attention_description, localizedCardName)
                            binding.tvDescription.setText(message)
                            binding.tvTitle.setTextColor(Color.parseColor("#EB5757"))
                        }
                        // Unconfirmed pre-order: the order-card block is hidden (8, View.GONE)
                        // when a Tria application exists and shown (0, View.VISIBLE) otherwise.
                        // For example, hasTriaApplication=true gives 8.
                        if (singleCreditModel.preOrder == true && singleCreditModel.confirmed == false) {
                            binding.ivStatus.setImageResource(R.drawable.cross_mark)

                            binding.tvTitle.setText(getString(R.string.attention))
                            val message =
                                getString(R.string.attention_description_2, localizedCardName)

                            binding.tvDescription.setText(message)
                            binding.tvTitle.setTextColor(Color.parseColor("#EB5757"))
                            binding.orderCardLayout.setVisibility(if (hasTriaApplication) 8 else 0)
                        }
                    }
                }

                "SUCCESS" -> {
                    // The title is always "successful"; only the icon and description depend on
                    // whether the method is InstallmetDbo.
                    approved = true
                    val icon: Int
                    if (singleCreditModel.method != "InstallmetDbo") {
                        icon = R.drawable.ic_credit_yes
                    } else icon = R.drawable.cross_done
                    val description: String =
                        if (singleCreditModel.method != "InstallmetDbo") getString(
                            R.string.we_received_application_for_credit,
                            localizedCardName
                        ) else getString(
                            R.string.wait_for_creation_card
                        )
                    binding.ivStatus.setImageResource(icon)
                    binding.tvTitle.setText(getString(R.string.successful))
                    binding.tvDescription.setText(description)
                }

                "LOVER_SALARY" -> {
                    // Uses a fixed description and does not wait for rejection details.
                    binding.ivStatus.setImageResource(R.drawable.ic_credit_no)
                    binding.tvTitle.setText(getString(R.string.rejected))
                    binding.tvDescription.setText(getString(R.string.lover_salary_text))
                    AppContainer.instance.component().analytics()
                        .track(CreditRejectedEvent(flow, screenFrom))
                }

                in listOf(
                    "BAD_RESPONSE_FROM_ELMA",
                    "REJECTED_FROM_SCORING",
                    "REJECTED"
                ) -> {
                    // These three statuses share one path, and the description is left to
                    // RejectedStatusHandler once rejectionDetails emits.
                    binding.ivStatus.setImageResource(R.drawable.ic_credit_no)
                    binding.tvTitle.setText(getString(R.string.rejected))
                    AppContainer.instance.component().analytics()
                        .track(CreditRejectedEvent(flow, screenFrom))
                    // Any exception from subscribing is only logged, so the screen stays with the
                    // rejected title and icon already set.
                    try {
                        // Bound to the view lifecycle, so the observer is removed when the view is
                        // destroyed; LiveData also passes the current value once the owner is
                        // active.
                        viewModel.rejectionDetails.observe(
                            viewLifecycleOwner,
                            FunctionObserverWrapper(RejectedStatusHandler(this))
                        )

                    } catch (lolz: kotlin.Exception) {
                        Logger2.log(lolz.message)
                    }
                }

                "REJECTED_FROM_CLIENT" -> {
                    // Same as the rejection path above, but the details go to
                    // ClientRejectedStatusHandler.
                    binding.ivStatus.setImageResource(R.drawable.ic_credit_no)
                    binding.tvTitle.setText(getString(R.string.rejected))
                    AppContainer.instance.component().analytics()
                        .track(CreditRejectedEvent(flow, screenFrom))
                    try {
                        viewModel.rejectionDetails.observe(
                            viewLifecycleOwner,
                            FunctionObserverWrapper(ClientRejectedStatusHandler(this))
                        )
                    } catch (lolz: kotlin.Exception) {
                        Logger2.log(lolz.message)
                    }
                }
            }
            // Set for every finalStatus, although only the unconfirmed pre-order branch changes
            // this block's visibility.
            binding.orderCardLayout.setOnSafeClickListener(GetCreditWarningClickListener(this))
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Through FunctionAdapter it exposes that
     * function so equality can be judged by it.
     */
    class FunctionObserverWrapper<T>
        (val function: Function1<in T, Unit>) : Observer<T>, FunctionAdapter {
        /**
         * Passes each emitted value straight to the wrapped function.
         */
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * True only when the other object is both an Observer and a FunctionAdapter whose delegate
         * equals this function. Two wrappers around equal handlers therefore count as the same
         * observer in equals-based lookups.
         */
        override fun equals(other: Any?): Boolean {
            val z = other is Observer<*>
            var z1 = false
            if (z && other is FunctionAdapter) {
                val a1 = other.functionDelegate
                z1 = function == a1
            }
            return z1
        }

        /**
         * Matches equals by hashing only the wrapped function.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreditsViewModel
    lateinit var binding: CreditBinding
    /**
     * Becomes true only in the CLIENT_APPROVED and SUCCESS branches.
     */
    var approved = false


    companion object {
        /**
         * Same value as View.VISIBLE.
         */
        const val VISIBLE = 0
    }
}
