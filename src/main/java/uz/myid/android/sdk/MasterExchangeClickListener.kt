package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment

/**
 * Click listener for [MasterExchangeFragment]; [kind] selects between the back
 * button and the "next" action.
 */
class MasterExchangeClickListener(
    @JvmField val fragment: MasterExchangeFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any kind other than KIND_BACK, including unknown values, runs the "next" path.
        when (kind) {
            KIND_BACK -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // The analytics event is logged before pay(), so it is recorded even if
                // the view model call fails or navigates away.
                fragment.getAnalytics().logEvent(
                    ExchangeScreenEvent(
                        4,
                        EventType.EXCHANGE_NEXT_STATUS.value,
                        "Exchange",
                        mapOf("from_to" to fragment.infoText),
                        false,
                    )
                )
                fragment.viewModel.pay()
            }
        }
    }

    companion object {
        /**
         * Only this value selects back handling.
         */
        const val KIND_BACK = 0
    }
}
