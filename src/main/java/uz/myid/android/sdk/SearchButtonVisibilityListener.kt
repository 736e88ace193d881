/*
 * Watches transfer state renders and sets the fragment's search button visibility. It writes to
 * the view only when the phone text differs from the last render.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

/**
 * Shows the search button only once at least 10 characters have been entered.
 */
public class SearchButtonVisibilityListener(
  public val fragment: ReceiversFragment,
) : ModelObserver {
  public var lastSearchText: String? = null

  override fun render(model: Any) {
    // Any model other than TransferState3 fails this cast with ClassCastException.
    val searchText = (model as TransferState3).phone
    val previous = lastSearchText
    lastSearchText = searchText
    // The first render always sets visibility. After that, an unchanged phone string skips the
    // view write, so rendering "123456789" twice leaves the button gone without a second update.
    if (previous == null || searchText != previous) {
      fragment.binding.searchButton.visibility = if (searchText.length >= 10) View.VISIBLE else View.GONE
    }
  }
}
