/*
 * Click handler for an amount slider that drops rapid repeat clicks and keeps the amount field's
 * cursor within the number.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.input.AmountInputSlider

class ClickDebounceListener(private val slider: AmountInputSlider) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Clicks within 500 ms of the last accepted one are ignored.
        if ((now - lastClickTime) in 0..500) return
        lastClickTime = now

        slider.apply {
            // Takes the text before "UZS", trimmed, so "1 000 UZS" gives "1 000". Empty text
            // resets the seek bar to its minimum.
            val current = binding.amountTv.text.toString()
                .takeIf { it.isNotEmpty() }
                ?.let { raw ->
                    raw.substring(0, raw.indexOf("UZS")).trim()
                }
                ?: binding.seekBar.minValue.let { minValue ->
                    setProgress(minValue)
                    minValue.toString()
                }

            binding.amountTv.run {
                // Keep the cursor inside the amount text
                if (selectionStart > current.length) {
                    // Posted so the cursor moves after the current event; with "1 000" a cursor at
                    // 8 goes to 5.
                    post { setSelection(current.length) }
                }
            }
        }
    }
}
