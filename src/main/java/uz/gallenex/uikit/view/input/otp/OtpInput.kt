/*
 * Six-cell OTP entry view. The binding's input field feeds its text through a watcher, and setCode
 * spreads a code across the six OtpInputItem cells, clears any hint and error styling, and reports
 * a complete code to the filled listener. A resend timer is built from a styled duration and
 * started at construction. It is cancelled on detach, started again on the next attach, and
 * restartTimer restarts it on demand. Any touch focuses the input field and shows the soft
 * keyboard, while setError shows a hint and puts every cell in ERROR state.
 */
package uz.gallenex.uikit.view.input.otp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import kotlin.time.Duration.Companion.seconds
import uz.gallenex.uikit.view.button.ButtonType
import uz.anormobile.retail.R
import uz.myid.android.sdk.OtpEditorActionListener
import uz.myid.android.sdk.OtpInputBinding
import uz.myid.android.sdk.OtpResendTimer
import uz.myid.android.sdk.OtpTextWatcher
import uz.myid.android.sdk.ResendClickListener

class OtpInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var otpCode: String = ""

    companion object {
        const val NO_ID = 0
    }

    internal var onResendClickListener: (() -> Unit)? = null
    internal var timerFinishedListener: () -> Unit = {}

    private var otpFilledListener: (String) -> Unit = {}

    internal val binding = OtpInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Nullable in type but always assigned a new timer in init, so the ?. calls below never skip.
     */
    private val timer: OtpResendTimer?

    private var timerCancelledOnDetach = false

    /**
     * The order of this list decides which character each cell shows: index 0 gets the first
     * character of the code.
     */
    private val inputs: List<OtpInputItem>

    init {
        binding.input.addTextChangedListener(OtpTextWatcher(view = this))
        binding.input.setOnEditorActionListener(OtpEditorActionListener(this, 3))
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true

        orientation = VERTICAL
        gravity = Gravity.CENTER

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OtpInput)
        // Styled attribute index 1 toggles the resend button and index 0 the hint, and both
        // default to hidden.
        setResendVisibility(typedArray.getBoolean(1, false))
        setHintVisibility(typedArray.getBoolean(0, false))
        // Index 2 is the resend duration in milliseconds; without it the default is 120 seconds,
        // i.e. 120000 ms.
        timer = OtpResendTimer(this, typedArray.getInteger(2, 120.seconds.inWholeMilliseconds.toInt()).toLong())
        timer?.start()
        typedArray.recycle()

        binding.resend.setOnClickListener(ResendClickListener(this))

        inputs = listOf(
                binding.first,
                binding.second,
                binding.third,
                binding.fourth,
                binding.fifth,
                binding.sixth
        )
    }

    private fun setHintVisibility(visible: Boolean) {
        binding.hint.setVisibility(if (visible) VISIBLE else GONE)
    }

    private fun setResendVisibility(visible: Boolean) {
        binding.resend.setVisibility(if (visible) VISIBLE else GONE)
    }

    private fun setInputsState(state: OtpInputItemState) {
        inputs.forEach {
            it.setState(state)
        }
    }

    fun restartTimer() {
        // Resets the resend button to the Ghost style, and cancels before starting so a running
        // countdown is stopped before the new start.
        binding.resend.setType(ButtonType.Ghost)
        timer?.cancel()
        timer?.start()
    }

    fun setCode(value: String) {
        setOtpCode(value)
    }

    fun setError(hint: String) {
        binding.hint.text = hint
        setHintVisibility(visible = true)
        setInputsState(state = OtpInputItemState.ERROR)
    }

    fun setOnOtpFilledListener(listener: (String) -> Unit) {
        otpFilledListener = listener
    }

    fun setOnResendClickListener(listener: () -> Unit) {
        onResendClickListener = listener
    }

    fun setOnTimerFinishedListener(listener: () -> Unit) {
        timerFinishedListener = listener
    }

    private fun setOtpCode(value: String) {
        // Blank input or more characters than cells clears the code, so a seven-character string
        // empties all six cells.
        otpCode =
                if (value.isBlank() || value.length > inputs.size) String()
                else value

        // Each cell gets the digit at its index, or -1 (shown as a bullet) when that character is
        // missing or not a digit; "12a" gives 1, 2, -1, -1, -1, -1.
        inputs.forEachIndexed { index, item ->
            val char = if (otpCode.length > index) otpCode[index] else null

            item.setValue(if (char != null && char.isDigit()) char.toString().toByte() else -1)
        }

        // The filled listener fires only when the length equals the cell count, six here, and it
        // fires again on every such call.
        if (otpCode.length == inputs.size) otpFilledListener(otpCode)

        // Any new code clears an earlier error: the hint is hidden and all cells go back to
        // NORMAL.
        setHintVisibility(false)
        setInputsState(state = OtpInputItemState.NORMAL)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the timer only after a detach cancelled it; the first attach after construction
        // skips this because init already started it.
        if (timerCancelledOnDetach) {
            timerCancelledOnDetach = false
            timer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timerCancelledOnDetach = true
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Runs for every touch event, not only taps; posting defers the focus request and
            // keyboard display until after the current dispatch.
            post { binding.input.requestFocus(); inputMethodManager.showSoftInput(binding.input, 0) }
        }
        return super.dispatchTouchEvent(event)
    }
}
