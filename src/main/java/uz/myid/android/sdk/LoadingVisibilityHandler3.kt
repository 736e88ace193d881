/*
 * Shows the screen's loading view when passed true and sets it to GONE otherwise, so it takes no
 * layout space.
 */
package uz.myid.android.sdk

import android.view.View

class LoadingVisibilityHandler3(private val screen: ScreenFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        screen.binding.loading.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
