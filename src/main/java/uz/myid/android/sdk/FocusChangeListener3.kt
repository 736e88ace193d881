/*
 * One focus listener serves several screens: type decides how target is cast and what a focus
 * change does. Types 0 and 1 track an analytics event when focus is gained, type 2 updates the
 * card-scan binding, and every other value drives the card-to-card screen. A target of the wrong
 * class throws ClassCastException only when focus first changes, not at construction.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Looper
import android.view.View
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment

// type selects which screen's focus handling this listener performs
class FocusChangeListener3(
    private val target: Any,
    private val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val frag = target as MoneySendFragment
                if (hasFocus) {
                    AppContainer.holder.get().analytics().track(MoneySendDetailsTask())
                }
            }

            1 -> {
                val frag = target as MicFragment
                if (hasFocus) {
                    frag.analytics.track(InputFocusEvent(2))
                }
            }

            2 -> {
                val binding = target as ScanCardBinding
                // Sets a fresh click listener on the action icon at every focus change, whether
                // focus was gained or lost.
                binding.cardInput.actionIcon.setOnClickListener(SharedClickListener(binding, 23))
                binding.isFocused?.set(hasFocus)
            }

            else -> {
                val frag = target as CardToCardFragment
                // The button update is posted 100 ms later on the main looper, and only when the
                // new focus differs from the stored focusState.
                if (frag.focusState.value != hasFocus) {
                    try {
                        Handler(Looper.getMainLooper()).postDelayed({
                            frag.setLoadingButton(hasFocus)
                        }, 100L)
                    } catch (e: Exception) {
                        Logger.instance.d(e.message)
                    }
                }
                if (!hasFocus) {
                    frag.analytics.track(
                        P2pSearchRecentInputEvent(
                            frag.inputText,
                            frag.inputMode,
                            frag.inputOrigin
                        )
                    )
                }
            }
        }
    }
}
