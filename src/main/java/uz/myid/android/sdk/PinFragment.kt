/*
 * Runs a two-step PIN setup on a custom keypad: four digits are typed, typed again, and a match is
 * saved and passed to the activity's AuthViewModel. Taps go through onClick into onDigitEntered,
 * which keeps digits in pinBuilder, redraws the four dot views from its length and compares with
 * firstPin once four digits exist. inputEnabled is bound into the layout and drops to false while
 * a mismatch is shown.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.myid.android.sdk.ViewUtils.shakeView
import uz.anormobile.retail.R

class PinFragment : BaseMainFragment(R.layout.auth_pin), View.OnClickListener {

    private lateinit var binding: AuthPinBinding
    /**
     * Digits of the entry in progress, 0 to 4 long; it stays at 4 after a mismatch until the next
     * tap clears it.
     */
    private val pinBuilder = StringBuilder()
    /**
     * Empty until the first full entry is taken; after that every full entry is compared with it,
     * including after a mismatch.
     */
    private var firstPin = ""
    private lateinit var viewModel: AuthViewModel

    override fun initViews(view: View) {
        binding = AuthPinBinding.bind(view)

        // Scoped to the activity, so the same AuthViewModel instance is shared with that
        // activity's other fragments.
        viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        binding.keyboard.text0.setOnClickListener(this)
        binding.keyboard.text1.setOnClickListener(this)
        binding.keyboard.text2.setOnClickListener(this)
        binding.keyboard.text3.setOnClickListener(this)
        binding.keyboard.text4.setOnClickListener(this)
        binding.keyboard.text5.setOnClickListener(this)
        binding.keyboard.text6.setOnClickListener(this)
        binding.keyboard.text7.setOnClickListener(this)
        binding.keyboard.text8.setOnClickListener(this)
        binding.keyboard.text9.setOnClickListener(this)
        binding.keyboard.imageRepeat.setOnClickListener(this)
        binding.keyboard.imageDelete.setOnClickListener(this)

        binding.textTitle.text = getString(R.string.create_pin)
        binding.setInputEnabled(inputEnabled)
    }

    /**
     * Appends one digit, or nothing for an empty string used as a redraw, then refreshes the dots.
     * Example: 1,2,3,4 becomes firstPin and the title asks for a repeat; 1,2,3,4 again is saved
     * and checked, while 1,2,4,3 shakes and vibrates.
     */
    fun onDigitEntered(num: String) {
        // Every call re-enables input, undoing the disabled state left by a mismatch.
        inputEnabled.set(true)
        // A full builder on entry means the last attempt mismatched, so this digit starts a fresh
        // entry.
        if (pinBuilder.length == 4) {
            pinBuilder.clear()
            clearPinDot(binding.textPin1)
            clearPinDot(binding.textPin2)
            clearPinDot(binding.textPin3)
            clearPinDot(binding.textPin4)
        }
        if (pinBuilder.length < 4 && num != "") pinBuilder.append(num)
        // All dots are cleared first, then the when below fills one per stored digit.
        clearPinDot(binding.textPin1)
        clearPinDot(binding.textPin2)
        clearPinDot(binding.textPin3)
        clearPinDot(binding.textPin4)
        when (pinBuilder.length) {
            1 -> {
                fillPinDot(binding.textPin1)
            }
            2 -> {
                fillPinDot(binding.textPin1)
                fillPinDot(binding.textPin2)
            }
            3 -> {
                fillPinDot(binding.textPin1)
                fillPinDot(binding.textPin2)
                fillPinDot(binding.textPin3)
            }
            4 -> {
                fillPinDot(binding.textPin1)
                fillPinDot(binding.textPin2)
                fillPinDot(binding.textPin3)
                fillPinDot(binding.textPin4)
                if (firstPin == "") {
                    firstPin = pinBuilder.toString()
                    binding.textTitle.text = getString(R.string.repeat_pin)
                    pinBuilder.clear()
                    clearPinDot(binding.textPin1)
                    clearPinDot(binding.textPin2)
                    clearPinDot(binding.textPin3)
                    clearPinDot(binding.textPin4)
                } else {
                    if (pinBuilder.toString() == firstPin) {
                        fillPinDot(binding.textPin1)
                        fillPinDot(binding.textPin2)
                        fillPinDot(binding.textPin3)
                        fillPinDot(binding.textPin4)
                        // Writes the confirmed digits under the encrypted_pin key with apply,
                        // which saves asynchronously, then passes them to checkPin.
                        viewModel.sharedPreferences.edit().putString(
                            "encrypted_pin",
                            pinBuilder.toString()
                        ).apply()
                        viewModel.checkPin(pinBuilder.toString())
                    } else {
                        inputEnabled.set(false)
                        shakeView(activity, binding.textPin1)
                        shakeView(activity, binding.textPin2)
                        shakeView(activity, binding.textPin3)
                        shakeView(activity, binding.textPin4)
                        // Vibrates for 100 ms: a one-shot VibrationEffect on API 26 and up, the
                        // older vibrate(long) below it; nothing happens when no vibrator is
                        // returned.
                        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator?.vibrate(
                            VibrationEffect.createOneShot(
                                100,
                                VibrationEffect.DEFAULT_AMPLITUDE
                            )
                        )
                        else vibrator?.vibrate(100)
                    }
                }
            }
            else -> {

            }
        }
    }

    fun getBinding(): AuthPinBinding {
        return binding
    }

    /**
     * Writes only when the text differs, skipping needless text updates.
     */
    fun clearPinDot(view: TextView) {
        if (view.text != "") {
            view.text = ""
        }
    }

    fun fillPinDot(view: TextView) {
        if (view.text != "*") {
            view.text = "*"
        }
    }

    /**
     * Digit keys pass their digit; delete drops the last digit and repeat clears all, each then
     * redrawing through onDigitEntered with an empty string.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text1 -> onDigitEntered("1")
            R.id.text2 -> onDigitEntered("2")
            R.id.text3 -> onDigitEntered("3")
            R.id.text4 -> onDigitEntered("4")
            R.id.text5 -> onDigitEntered("5")
            R.id.text6 -> onDigitEntered("6")
            R.id.text7 -> onDigitEntered("7")
            R.id.text8 -> onDigitEntered("8")
            R.id.text9 -> onDigitEntered("9")
            R.id.text0 -> onDigitEntered("0")
            R.id.imageDelete -> {
                if (pinBuilder.isNotEmpty()) {
                    pinBuilder.deleteAt(pinBuilder.length - 1)
                    onDigitEntered("")
                }
                onDigitEntered("")
            }
            R.id.imageRepeat -> {
                if (pinBuilder.isNotEmpty()) {
                    pinBuilder.clear()
                    onDigitEntered("")
                }
            }
        }
    }

    /**
     * Bound into the layout in initViews; false from a mismatch until the next onDigitEntered
     * call.
     */
    val inputEnabled = ObservableBoolean(true)
}
