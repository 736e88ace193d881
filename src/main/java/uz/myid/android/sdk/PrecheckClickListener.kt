package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment

/**
 * Builds a debounced click listener for the precheck screen: an accepted tap records its time,
 * logs a confirm analytics event and shows the fragment's precheck info.
 */
private fun PrecheckClickListener(
	precheckFragment: PrecheckFragment
) = View.OnClickListener {
	val elapsedRealtime = SystemClock.elapsedRealtime()
	val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
	// Ignore repeated taps within 500 ms of the previous one
	if (sinceLastClick < 0L || sinceLastClick >= 501L) {
		ClickDebounce.lastClickTime = elapsedRealtime
		AppContainer.component.analyticsManager().event(
			MoneySendInfoConfirmEvent()
		)

		val viewModel = precheckFragment.viewModel
		// With no precheck loaded, the tap is still recorded and logged but shows nothing.
		precheckFragment.precheck?.let {
			viewModel.showPrecheckInfo(
				precheck = it
			)
		}
	}
}
