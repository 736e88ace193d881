/*
 * Hosts the installment SMS confirmation screen. A lazily built component, made from the fragment
 * arguments and deps found up the fragment hierarchy, supplies the store and router. View events
 * (back, filled OTP, resend, retry) become store events. The store's result flow is mapped to side
 * effects that show the failure sheet, close the screen or show a message, while its states feed a
 * renderer group. The component must resolve before the store is first read, because the store
 * factory calls component.store().
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.anormobile.retail.R

internal class InstallmentSmsConfirmationFragment : BaseFeatureFragment(R.layout.installment_sms_confirmation_fragment) {

	private val dialogHolder = DialogHolder()

	private val component: InstallmentSmsConfirmationComponent by ComponentLazy(
		this,
		InstallmentSmsConfirmationComponent::class.java.name
	) {
		val fragment: Fragment = this@InstallmentSmsConfirmationFragment
		val arguments = fragment.requireArguments()
		// On API 33 and above the typed getter is used; older versions fall back to the deprecated
		// untyped call.
		val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
			BundleCompat33.getParcelable(arguments, InstallmentSmsConfirmationArgs::class.java.name) as Parcelable?
		} else {
			@Suppress("DEPRECATION")
			arguments.getParcelable(InstallmentSmsConfirmationArgs::class.java.name)
		}
		// Missing arguments fail fast here, and a parcelable of another class fails at the cast.
		val args = requireNotNull(parcelable) as InstallmentSmsConfirmationArgs

		// Deps come from the first parent that provides them, otherwise from the fragment itself
		var parentDeps: InstallmentSmsConfirmationDeps? = null
		// Parents are checked in the order FragmentParents yields them, and the first match wins.
		for (parent in FragmentParents.of(fragment)) {
			parentDeps = resolveDeps(this, parent)
			if (parentDeps != null) break
		}
		// If no parent resolves deps, the fragment itself is tried; if that also fails, building
		// the component throws.
		val deps = parentDeps
			?: (fragment as? Deps)?.let { resolveDeps(this, it) }
			?: throw IllegalStateException(
				Messages.classMessage(InstallmentSmsConfirmationDeps::class.java, " can not be provided from the parent")
			)
		InstallmentSmsConfirmationComponentImpl(deps, args)
	}

	private val storeHolder = StoreLazy(
		this,
		InstallmentSmsConfirmationStore::class.java.name,
		Lifecycle.State.CREATED
	) { component.store() }

	/**
	 * Each access goes through the holder, so reads before the store exists trigger its creation.
	 */
	private val store: InstallmentSmsConfirmationStore
		get() = storeHolder.get()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A dismiss result of DefaultInstanceHolder is handled like the back button.
		createDismissListener().observe(this) { navResult: NavResult ->
			if (navResult is BaseFragment4.DefaultInstanceHolder) {
				store.accept(SmsConfirmationEvent.Back)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val binding = InstallmentSmsConfirmationFragmentBinding.bind(view)

		binding.pageHeader.setOnNavigationButtonClickListener {
			store.accept(SmsConfirmationEvent.Back)
		}
		binding.otpInput.setOnOtpFilledListener { otp ->
			store.accept(SmsConfirmationEvent.OtpEntered(otp))
		}
		binding.otpInput.setOnResendClickListener {
			store.accept(SmsConfirmationEvent.Resend)
		}
		// Retry from the failure sheet resends the code and resets the input
		dialogHolder.setOnRetryClickListener {
			store.accept(SmsConfirmationEvent.Resend)
			// Resetting the input clears the digits entered before the failure.
			binding.otpInput.reset()
		}

		val rendererGroup = InstallmentSmsConfirmationRenderer()
		rendererGroup.listeners.add(OtpRenderer(binding))
		rendererGroup.listeners.add(OtpTitleRenderer(binding.otpTitle))

		// Error becomes Message, Expired becomes the failure sheet, and Pending becomes Loading.
		// This mapping never yields Hidden.
		val effects = store.toFlow()
			.map { result: SmsSendResult ->
				when (result) {
					is SmsSendResult.Error -> InstallmentSmsConfirmationSheetAction.Message(result.value)
					is SmsSendResult.Expired -> SmsFailureSheetAction.ShowSmsFailureBottomSheet
					is SmsSendResult.Pending -> InstallmentSmsConfirmationSheetAction.Loading
				}
			}

		effects.bindTo(viewLifecycleOwner) { action: InstallmentSmsConfirmationSideEffect ->
			when (action) {
				is SmsFailureSheetAction.ShowSmsFailureBottomSheet -> {
					dialogHolder.show(requireActivity().supportFragmentManager)
				}

				is InstallmentSmsConfirmationSheetAction.Loading -> {
					// A Loading effect closes the screen through the router.
					component.router().close()
				}

				is InstallmentSmsConfirmationSheetAction.Hidden -> {
				}

				is InstallmentSmsConfirmationSheetAction.Message -> {
					component.router().showMessage(action.value)
				}
			}
		}

		// States go through the group, so both OtpRenderer and OtpTitleRenderer receive each
		// state.
		store.states().bindTo(viewLifecycleOwner) { state: InstallmentSmsConfirmationState ->
			rendererGroup.render(state)
		}
	}

	// Returns the deps if the candidate is or holds them; a holder with other deps is an error
	private fun resolveDeps(scope: Fragment, candidate: Deps): InstallmentSmsConfirmationDeps? {
		return when (candidate) {
			is InstallmentSmsConfirmationDeps -> candidate
			is DepsContainer -> {
				val found = DepsLookup.find(candidate, scope, InstallmentSmsConfirmationDeps::class.java)
				// A container that returns a non-matching object is treated as a wiring error, not
				// as "not found".
				if (found != null && found !is InstallmentSmsConfirmationDeps) {
					throw IllegalArgumentException(
						"Another deps instance is associated instead of requested.\nRequested: " +
							InstallmentSmsConfirmationDeps::class.java.name + ", received: " + found.javaClass.name
					)
				}
				found as? InstallmentSmsConfirmationDeps
			}
			else -> null
		}
	}
}
