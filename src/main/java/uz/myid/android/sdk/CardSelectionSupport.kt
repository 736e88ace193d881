package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.anormobile.retail.R
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

// What the card page's binder (CardSelectionBinder) hands its views and no file held.

/** The card page's Anor check button: opens Anor Go, as the home action of that name does. */
class CheckGroupClickListener(private val fragment: CardDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the previous accepted one are dropped, as on the other actions.
        val now = SystemClock.elapsedRealtime()
        if (now - ClickGuard.lastClickTime in 0L..500L) return
        ClickGuard.lastClickTime = now
        fragment.provideStore().dispatch(CardButtonClickEvent(fragment.getString(R.string.anor_go)))
        fragment.mainViewModel.logEvent("home_cards_card_anor_go")
        openFragment(fragment.requireActivity().supportFragmentManager, AnorGoFragment(), true, true)
    }
}

/**
 * Called for each transaction row the card page binds: when the row is the last one loaded, a
 * page that failed to load is asked for again (as the page's scroll listener does at the end).
 */
internal class TransactionClickHandler(private val fragment: CardDetailsFragment) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val adapter = fragment.helper ?: return
        val count = adapter.itemCount
        if (count > 0 && adapter.peek(count - 1) === transaction && !fragment.isLoading.get()) adapter.retry()
    }
}
