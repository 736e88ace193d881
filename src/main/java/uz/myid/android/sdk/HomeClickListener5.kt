/*
 * Click handler shared by home screen views, choosing its behaviour from the action code fixed at
 * construction. Code 0 opens deposits and then tracks a deposits click. Code 1 flips the
 * cashback-hiding flag. Any other code opens saved payments and tracks that event.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R

class HomeClickListener5(val fragment: HomeFragment, val action: Int): View.OnClickListener
{
	override fun onClick(view: View?)
	{
		when (action)
		{
			0 ->
			{
				with (fragment) {
					// With role and status not loaded yet, the block exits early, but the deposits
					// click below is still tracked.
					val (role, identificationStatus) = mainViewModel.roleAndStatus.value ?: return@with
					// A non-client still waiting for identification gets a wait dialog instead of
					// the deposits screen.
					if (role == AppConstants.ClientRole.ROLE_NOT_CLIENT && identificationStatus == IdentificationStatus.WAITING) {
						StatusDialogArgs(getString(R.string.please_wait), getString(R.string.available_after_identity), getString(R.string.to_close))
								.showDialogFragment(childFragmentManager)
						return@with
					}

					runCatching {
						// When taken deposits are not loaded or the list is empty, the full
						// deposits catalogue opens; otherwise the user's own deposits open.
						val isNotEmpty = mainViewModel.getTakenDeposits().value?.depositList?.isNotEmpty() ?: false
						if (isNotEmpty) {
							openDepositsScreen(DepositAction.OPEN_USER_ALL_DEPOSITS.ordinal, 0L)
						} else {
							openDepositsScreen(DepositAction.OPEN_ALL_DEPOSITS.ordinal, 0L)
						}
					}.onFailure {
						// Any failure while opening the screen is logged, not rethrown, so
						// tracking still runs.
						Logger.logErrorThrowable(it)
					}
				}

				fragment.eventDispatcher.track(
					DepositsClickEvent()
				)
			}
			1 -> fragment.run { hideCashback.set(!hideCashback.get()) }
			else -> { UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, SavedPaymentsFragment(), true, true); fragment.trackEvent("home_saved_payments_all") }
		}
	}
}
