/*
 * Runs a full-screen two-pass PIN setup on a custom keypad. The keypad listeners feed digits into
 * appendDigit, which keeps the PIN in pinBuilder and redraws four dot views after every key press.
 * The first four digits are saved in firstPin, and the prompt changes to a repeat request. The
 * second four are compared with them: a match stores the PIN in the activity-scoped view model's
 * shared preferences, notifies the callback and closes the dialog, while a mismatch clears
 * inputLocked, shakes the dots and vibrates. The binding must be inflated before any click
 * arrives, because appendDigit writes to it.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.anormobile.retail.R

class PinDialogFragment(val humoCallBack: PinCallback) : DialogFragment() , View.OnClickListener {

    lateinit var binding: AuthPinBinding
    lateinit var viewModel: HumoPayViewModel
    /**
     * Starts true and is reset to true on every key press; it becomes false only after a
     * mismatched second entry, and the layout receives it as the pin-valid flag.
     */
    val inputLocked = ObservableBoolean(true) // check input to try again
    val pinBuilder = StringBuilder() // store digit enter by user
    /**
     * An empty value means the first pass is not finished yet; once set, it is kept for every
     * later confirmation attempt.
     */
    var firstPin: String = ""

    interface PinCallback {
        fun onPinConfirmed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this dialog shares the HumoPayViewModel instance with the
        // activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(HumoPayViewModel::class.java)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title starts as the create prompt and changes to the repeat prompt after the first
        // pass.
        binding.textTitle.text = getString(R.string.create_pin)
        binding.setPinValid(inputLocked)

        binding.keypad.text1.setOnClickListener(this)
        binding.keypad.text2.setOnClickListener(this)
        binding.keypad.text3.setOnClickListener(this)
        binding.keypad.text4.setOnClickListener(this)
        binding.keypad.text5.setOnClickListener(this)
        binding.keypad.text6.setOnClickListener(this)
        binding.keypad.text7.setOnClickListener(this)
        binding.keypad.text8.setOnClickListener(this)
        binding.keypad.text9.setOnClickListener(this)
        binding.keypad.text0.setOnClickListener(this)
        binding.keypad.imageDelete.setOnClickListener(this)
        // Both action keys and all ten digit keys route to onClick below.
        binding.keypad.imageRepeat.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.text1 -> appendDigit("1")
            R.id.text2 -> appendDigit("2")
            R.id.text3 -> appendDigit("3")
            R.id.text4 -> appendDigit("4")
            R.id.text5 -> appendDigit("5")
            R.id.text6 -> appendDigit("6")
            R.id.text7 -> appendDigit("7")
            R.id.text8 -> appendDigit("8")
            R.id.text9 -> appendDigit("9")
            R.id.text0 -> appendDigit("0")
            // Empties the PIN, then calls appendDigit with an empty string, which appends nothing
            // and only redraws the dots.
            R.id.imageRepeat -> {
                if (pinBuilder.isNotEmpty()) {
                    pinBuilder.clear()
                    appendDigit("")
                }
            }
            // Drops the last digit, e.g. "123" becomes "12", then redraws; the extra redraw below
            // also runs when nothing was deleted.
            R.id.imageDelete -> {
                if (pinBuilder.isNotEmpty()) {
                    val length: Int = pinBuilder.length
                    pinBuilder.setLength(length - 1)
                    appendDigit("")
                }
                appendDigit("")
            }
        }
    }

    /**
     * An empty num adds no digit, so the call only refreshes the dots; each call also sets
     * inputLocked to true, which clears a mismatch shown earlier.
     */
    fun appendDigit(num: String) {
        inputLocked.set(true)

        // Start over when a full PIN was already entered.
        if (pinBuilder.length == 4) {
            // After a mismatch pinBuilder still holds four digits, so the next key press empties
            // it first and the new digit begins a fresh attempt.
            pinBuilder.clear()
            clearPinDot(binding.textPin1)
            clearPinDot(binding.textPin2)
            clearPinDot(binding.textPin3)
            clearPinDot(binding.textPin4)
        }

        // Append the new number to pinBuilder if the length is less than 4.
        if (pinBuilder.length < 4 && num != "") {
            pinBuilder.append(num)
        }

        // Clear pin dots and mask them based on the length of pinBuilder.
        clearPinDot(binding.textPin1)
        clearPinDot(binding.textPin2)
        clearPinDot(binding.textPin3)
        clearPinDot(binding.textPin4)
        // The length picks how many leading dots are masked; for example, length 2 masks the first
        // two, and length 0 leaves all four blank.
        when (pinBuilder.length) {
            1 -> {
                maskPinDot(binding.textPin1)
            }
            2 -> {
                maskPinDot(binding.textPin1)
                maskPinDot(binding.textPin2)
            }
            3 -> {
                maskPinDot(binding.textPin1)
                maskPinDot(binding.textPin2)
                maskPinDot(binding.textPin3)
            }
            4 -> {
                maskPinDot(binding.textPin1)
                maskPinDot(binding.textPin2)
                maskPinDot(binding.textPin3)
                maskPinDot(binding.textPin4)

                // Confirm the pin when the user has entered 4 digits.
                val confirmationPin = pinBuilder.toString()
                // For example, entering 1234 on the first pass stores "1234" in firstPin, empties
                // the builder and dots, and asks for a repeat.
                if (firstPin == "") {
                    firstPin = confirmationPin
                    binding.textTitle.text = getString(R.string.repeat_pin)
                    pinBuilder.clear()
                    clearPinDot(binding.textPin1)
                    clearPinDot(binding.textPin2)
                    clearPinDot(binding.textPin3)
                    clearPinDot(binding.textPin4)
                } else {
                    // If firstPin is "1234" and the second entry is "1243", the strings differ and
                    // the mismatch branch runs.
                    val isPinConfirmed = confirmationPin == firstPin
                    if (isPinConfirmed) {
                        // Mask the dots when pin is confirmed.
                        maskPinDot(binding.textPin1)
                        maskPinDot(binding.textPin2)
                        maskPinDot(binding.textPin3)
                        maskPinDot(binding.textPin4)
                        // Writes the confirmed PIN under this key with apply, before the callback
                        // fires and the dialog is dismissed.
                        viewModel.sharedPreferences.edit().putString("encrypted_pin_for_humopay", pinBuilder.toString()).apply()
                        humoCallBack.onPinConfirmed()
                        dismiss()
                    } else {
                        // firstPin is kept and the four digits stay in pinBuilder until the next
                        // key press, as handled at the top of this method.
                        inputLocked.set(false)
                        PanUtils.shakeView(getActivity(), binding.textPin1)
                        PanUtils.shakeView(getActivity(), binding.textPin2)
                        PanUtils.shakeView(getActivity(), binding.textPin3)
                        PanUtils.shakeView(getActivity(), binding.textPin4)
                        // The activity may be detached or the service may be missing, so the
                        // vibrator is nullable and both calls use safe calls.
                        val vibrator = getActivity()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationPattern.create())
                        } else {
                            // Before API 26 the device vibrates for 100 ms.
                            vibrator?.vibrate(100)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the text only when it differs, so an already blank dot is not rewritten.
     */
    fun clearPinDot(view: TextView) {
        if (view.text != "") {
            view.text = ""
        }
    }

    /**
     * Sets the text only when it is not already the mask character.
     */
    fun maskPinDot(view: TextView) {
        if (view.text != "*") {
            view.text = "*"
        }
    }
}
