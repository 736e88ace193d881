/*
 * Runs a two-step screen for setting a four-digit PIN from an on-screen keypad. Every key press
 * goes through onClick into appendDigit, which keeps pinBuffer and the four dot views in step. The
 * first full entry is kept in firstPin, and the second is compared against it. A mismatch counts
 * toward errorCount, and the third mismatch restarts from the first step. A match writes the PIN
 * to preferences and navigates back. initViews must run before any click, because binding is
 * lateinit and every handler reads it.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

class ChangePinCodeFragment : BaseMainFragment(R.layout.fragment_change_pin_code), View.OnClickListener {

    lateinit var binding: FragmentChangePinCodeBinding
    val keypadEnabled = ObservableBoolean(true)
    var pinBuffer = StringBuilder()
    /**
     * An empty string means the first entry has not been completed yet, and appendDigit uses this
     * to pick the step.
     */
    var firstPin = ""
    /**
     * Counts mismatched second entries. It is 0, 1 or 2 when a third mismatch resets it.
     */
    var errorCount = ZERO
    override fun initViews(view: View) {
        binding = FragmentChangePinCodeBinding.bind(view)
        binding.layoutKeypad.text0.setOnClickListener(this)
        binding.layoutKeypad.text1.setOnClickListener(this)
        binding.layoutKeypad.text2.setOnClickListener(this)
        binding.layoutKeypad.text3.setOnClickListener(this)
        binding.layoutKeypad.text4.setOnClickListener(this)
        binding.layoutKeypad.text5.setOnClickListener(this)
        binding.layoutKeypad.text6.setOnClickListener(this)
        binding.layoutKeypad.text7.setOnClickListener(this)
        binding.layoutKeypad.text8.setOnClickListener(this)
        binding.layoutKeypad.text9.setOnClickListener(this)
        binding.layoutKeypad.imageRepeat.setOnClickListener(this)
        binding.layoutKeypad.imageDelete.setOnClickListener(this)
        binding.layoutKeypad.imageFingerprint.visibility = View.INVISIBLE
        val title = getString(R.string.create_pin)
        binding.textTitle.text = title
        binding.setKeypadEnabled(keypadEnabled)

        binding.imageBack.setOnClickListener {
            navigateBack()
        }
    }

    fun appendDigit(num: String) {
        // This is re-enabled on every press, so the flag switched off after a mismatch lasts only
        // until the next key.
        keypadEnabled.set(true)
        // After a mismatch, the four digits stay in pinBuffer because of the early return below.
        // The next digit therefore starts a fresh entry instead of being dropped.
        if (pinBuffer.length == 4) clearPin()
        if (pinBuffer.length < 4) {
            // An empty string adds nothing. Delete and repeat pass it only to redraw the dots.
            if (num != "")
                pinBuffer.append(num)
        }
        // All dots are cleared first and then masked up to the buffer length, so a shorter buffer
        // after delete shows fewer dots.
        clearDot(binding.textPin1)
        clearDot(binding.textPin2)
        clearDot(binding.textPin3)
        clearDot(binding.textPin4)

        when (pinBuffer.length) {
            1 -> maskDot(binding.textPin1)

            2 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
            }

            3 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
                maskDot(binding.textPin3)
            }

            4 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
                maskDot(binding.textPin3)
                maskDot(binding.textPin4)
                // the first complete entry is remembered, the second one has to repeat it
                if (firstPin == "") {
                    firstPin = pinBuffer.toString()
                    val title = getString(R.string.repeat_pin)
                    binding.textTitle.text = title
                    // The buffer and dots are emptied so the repeat entry starts from zero while
                    // firstPin holds the first one.
                    pinBuffer.clear()
                    clearDot(binding.textPin1)
                    clearDot(binding.textPin2)
                    clearDot(binding.textPin3)
                    clearDot(binding.textPin4)
                } else {
                    if (pinBuffer.toString() != firstPin) {
                        // Example: the first mismatch moves errorCount from 0 to 1 and shows 2,
                        // the second moves it to 2 and shows 1, and the third hits this branch and
                        // drops firstPin.
                        if (errorCount == 2) {
                            val title = getString(R.string.create_pin)
                            binding.textTitle.text = title
                            pinBuffer = StringBuilder()
                            firstPin = ""
                            clearPin()
                            errorCount = ZERO
                        } else {
                            keypadEnabled.set(false)
                            errorCount += 1
                            val title = getString(
                                R.string.pin_doesnt_match_try_3,
                                "${3 - errorCount} "
                            )
                            binding.textWarning.text = title
                            PanUtils.shakeView(activity, binding.textPin1)
                            PanUtils.shakeView(activity, binding.textPin2)
                            PanUtils.shakeView(activity, binding.textPin3)
                            PanUtils.shakeView(activity, binding.textPin4)
                            val v: Vibrator? =
                                activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v?.vibrate(VibrationPattern.create())
                            } else v?.vibrate(100)
                        }
                        return
                    } else {
                        maskDot(binding.textPin1)
                        maskDot(binding.textPin2)
                        maskDot(binding.textPin3)
                        maskDot(binding.textPin4)
                        val preferences = Preferences.container.anorStorage
                        // The PIN string is written with apply, which saves in the background
                        // before leaving the screen.
                        preferences.getPreferences("ANOR_PREFERENCES").edit()
                            ?.putString("encrypted_pin", pinBuffer.toString())?.apply()
                        navigateBack()
                    }
                }
            }
        }
    }

    fun clearPin() {
        pinBuffer.clear()
        clearDot(binding.textPin1)
        clearDot(binding.textPin2)
        clearDot(binding.textPin3)
        clearDot(binding.textPin4)
    }

    fun clearDot(dot: TextView) {
        // Writes only when the text differs, which avoids redundant text updates on every redraw.
        if (dot.text != "") {
            dot.text = ""
        }
    }

    fun maskDot(dot: TextView) {
        if (dot.text != "*") {
            dot.text = "*"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text1 -> {
                appendDigit("1")
            }

            R.id.text2 -> {
                appendDigit("2")
            }

            R.id.text3 -> {
                appendDigit("3")
            }

            R.id.text4 -> {
                appendDigit("4")
            }

            R.id.text5 -> {
                appendDigit("5")
            }

            R.id.text6 -> {
                appendDigit("6")
            }

            R.id.text7 -> {
                appendDigit("7")
            }

            R.id.text8 -> {
                appendDigit("8")
            }

            R.id.text9 -> {
                appendDigit("9")
            }

            R.id.text0 -> {
                appendDigit("0")
            }

            R.id.imageDelete -> {
                if (pinBuffer.length > 0) {
                    // Removes the last digit, and the following appendDigit("") calls redraw the
                    // dots to match the shorter buffer.
                    pinBuffer.deleteAt(pinBuffer.length - 1)
                    appendDigit("")
                }
                appendDigit("")
            }

            R.id.imageRepeat -> {
                // Repeat empties the whole current entry but leaves firstPin, so on the repeat
                // step it restarts only the second entry.
                if (pinBuffer.length > 0) {
                    pinBuffer.clear()
                    appendDigit("")
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

}
