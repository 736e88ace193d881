/*
 * Click callback that forwards any view click to the fragment's onViewClicked.
 */
package uz.myid.android.sdk

import android.view.View

private class ViewClickHandler3(
    private val screen: AccountCurrencyFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.onViewClicked()
    }
}
