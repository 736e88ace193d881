/*
 * Passes each incoming float array to the owner MoneyFormatter gives for these coordinates, only
 * while they are attached; arrays arriving while detached are dropped.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

class VectorUpdateListener(val state: LayoutCoordinates) : (FloatArrayHolder) -> Unit {
    override fun invoke(holder: FloatArrayHolder) {
        val values = holder.array
        with(state) {
            if (isAttached()) {
                MoneyFormatter.ownerOf(this).applyValues(this, values)
            }
        }
    }
}
