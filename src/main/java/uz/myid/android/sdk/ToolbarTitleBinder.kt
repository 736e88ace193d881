/*
 * Sets the toolbar title from each state, skipping the write when the title equals the previous
 * one; the first bind, or any bind after a null title, always writes.
 */
package uz.myid.android.sdk

import com.google.android.material.appbar.MaterialToolbar

class ToolbarTitleBinder(
    private val toolbar: MaterialToolbar
) : StateObserver<PaymentState> {
    private var lastTitle: String? = null

    override fun bind(model: PaymentState) {
        val currentTitle = model.title
        val storedTitle = lastTitle
        lastTitle = currentTitle
        if (storedTitle == null || currentTitle != storedTitle) {
            toolbar.title = currentTitle
        }
    }
}
