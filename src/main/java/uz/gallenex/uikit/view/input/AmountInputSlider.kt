/*
 * A titled amount entry that keeps a text field and a slider in step and flags amounts outside
 * minValue..maxValue. Drags and setProgress write a grouped, styled number into the field, and
 * typed text goes to onAmountChanged, which picks a CounterState and notifies listeners. Assigning
 * state runs applyState, which updates the background, alert icon, enabled flags and bound labels.
 * The binding is inflated before any state or bound is set because those setters touch its views.
 */
package uz.gallenex.uikit.view.input

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.TextKeyListener
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.core.widget.addTextChangedListener
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.properties.Delegates
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.UiWidgetAmountInputSliderBinding
import uz.myid.android.sdk.setCompoundDrawablesRes

class AmountInputSlider @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

  companion object {
    /**
     * Formats whole numbers with a space between groups of three, so 1500000 becomes "1 500 000".
     */
    private val amountFormat: DecimalFormat = DecimalFormat("#,###").apply {
      decimalFormatSymbols = DecimalFormatSymbols().apply {
        groupingSeparator = ' '
      }
      maximumFractionDigits = 0
    }

    /**
     * Error states change only the background and icon and keep the current enabled flags; every
     * state then refreshes the bound labels.
     */
    private fun AmountInputSlider.applyState(state: CounterState) {
      when (state) {
        CounterState.IN_ACTIVE -> {
          setInputBackground(false)
          setViewsEnabledState(false)
        }
        CounterState.ACTIVE -> {
          setInputBackground(false)
          setViewsEnabledState(true)
        }
        CounterState.MIN_ERROR, CounterState.MAX_ERROR -> setInputBackground(true)
        else -> {

        }
      }
      setStateText(state)
    }
  }

  private val binding: UiWidgetAmountInputSliderBinding

  private var inputLocked: Boolean = false

  /**
   * Raised only while setProgress writes the field, so the text watcher does not treat that write
   * as user input.
   */
  private var programmaticUpdate: Boolean = false

  /**
   * Every assignment runs applyState, including the one in init; the initial ACTIVE value is not
   * applied until something is assigned.
   */
  private var state: CounterState by Delegates.observable(CounterState.ACTIVE) { _, _, newState ->
    applyState(newState)
  }

  private var onMinErrorListener: (() -> Unit)? = null

  private var onMaxErrorListener: (() -> Unit)? = null

  private var onInputChangeListener: ((amount: Int) -> Unit)? = null

  private var amount: Int = 500_000

  /**
   * Pushes the bound to the slider and redraws its label as a plain number, replacing any error
   * label that was showing.
   */
  var minValue: Int = 0
    set(value) {
      field = value
      binding.slider.setMinValue(value)
      setMinimumText(value.toString())
    }

  var maxValue: Int = 0
    set(value) {
      field = value
      binding.slider.setMaxValue(value)
      setMaximumText(value.toString())
    }

  fun setOnProgressChangeListener(listener: (amount: Int) -> Unit) {
    binding.slider.setOnProgressChangeListener(listener)
  }

  fun setOnInputChangeListener(listener: (amount: Int) -> Unit) {
    onInputChangeListener = listener
  }

  fun setOnMaxErrorListener(listener: () -> Unit) {
    onMaxErrorListener = listener
  }

  fun setOnMinErrorListener(listener: () -> Unit) {
    onMinErrorListener = listener
  }

  init {

    binding = UiWidgetAmountInputSliderBinding.inflate(LayoutInflater.from(context), this, true)

    val typedArray = context.obtainStyledAttributes(attrs, ComponentStyleable.AmountInputSlider, 0, 0)

    // Read first as an ordinal into CounterState, defaulting to ACTIVE when missing or out of
    // range; the assignment styles the views at once.
    state = typedArray.getInt(
      2,
      CounterState.ACTIVE.ordinal
    ).let { index ->
      CounterState.entries.toTypedArray().getOrElse(index) { CounterState.ACTIVE }
    }

    typedArray.getString(
      0
    )?.also { title -> setTitle(title) }

    setInputEnabled(
      typedArray.getBoolean(
        1,
        true
      )
    )

    amount = typedArray.getInt(
      3,
      amount
    )

    typedArray.recycle()

    val typedArray2 = context.obtainStyledAttributes(attrs, ComponentStyleable.Slider, 0, 0)

    minValue = typedArray2.getInt(
      12,
      0
    )

    maxValue = typedArray2.getInt(
      10,
      0
    )

    val progress = typedArray2.getInt(
      2,
      0
    )

    typedArray2.recycle()

    // Runs after both bounds are read because it clamps the slider position to them.
    setProgress(progress)

    binding.input.setOnClickListener {
      binding.slider.disableMove()
    }

    binding.input.addTextChangedListener(
      onTextChanged = { char: CharSequence?, _, _, _ ->
        if (!inputLocked && !programmaticUpdate) {
          // Non-digits such as the group spaces are removed before parsing, so "1 500" becomes
          // 1500. Empty text, or a number too large for Int, becomes minValue.
          val amount = (char ?: "").filter { c ->
            c.isDigit()
          }.toString().toIntOrNull() ?: minValue

          onAmountChanged(amount)
        }
      }
    )

    binding.slider.setOnSeekBarChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
          // Only changes the user makes by dragging are written into the field.
          if (fromUser) {
            setProgress(progress)
          }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
      }
    )
  }

  fun setTitle(title: CharSequence) {
    binding.title.text = title
  }

  /**
   * Disabling also removes the key listener and focus, so the field still shows text but accepts
   * no typing.
   */
  private fun setInputEnabled(isEnabled: Boolean) {
    with(binding.input) {
      isFocusable = isEnabled
      isFocusableInTouchMode = isEnabled
      isClickable = isEnabled
      isCursorVisible = isEnabled
      keyListener = if (isEnabled) TextKeyListener.getInstance() else null
    }
  }

  private fun setMinimumText(text: CharSequence) {
    binding.tvMin.text = amountFormat.format(
      text.split(
        *charArrayOf()
      ).first().toLong()
    )
  }

  private fun setMaximumText(text: CharSequence) {
    binding.tvMax.text = amountFormat.format(
      text.split(
        *charArrayOf()
      ).first().toLong()
    )
  }

  /**
   * In an error state, the label of the violated bound becomes red "message amount" text and the
   * other label is reset to its plain number.
   */
  private fun setStateText(state: CounterState) {
    when (state) {
      CounterState.MIN_ERROR -> {
        val text = formatAmountLabel(R.string.amount_input_slider_min_sum, minValue)
        binding.tvMin.text = text
        setMaximumText(maxValue.toString())
      }
      CounterState.MAX_ERROR -> {
        setMinimumText(minValue.toString())
        val text = formatAmountLabel(R.string.amount_input_slider_max_sum, maxValue)
        binding.tvMax.text = text
      }
      else -> {
        setMinimumText(minValue.toString())
        setMaximumText(maxValue.toString())
      }
    }
  }

  fun setProgress(index: Int) {
    val seekBar = binding.slider
    val amountEditText = binding.input
    // The slider position is kept within the bounds: 900 with bounds 1000..5000 moves the slider
    // to 1000.
    val progressIndex = index.coerceIn(minValue, maxValue)
    seekBar.setCurrentProgress(progressIndex)
    // A zero with a blank field leaves the field empty instead of showing "0".
    if (index == 0 && amountEditText.text?.toString().orEmpty().isBlank()) {
      amountEditText.setText("")
      return
    }

    val amountNumber = amountFormat.format(index)
    val source = SpannableStringBuilder().apply {
      inSpans(TextAppearanceSpan(context, R.style.Typography_Body_XLarge)) {
        append(amountNumber)
      }
      inSpans(ForegroundColorSpan(ColorAttrResolver.resolveColor(R.attr.colorBalanceSecondary, context))) {
        inSpans(TextAppearanceSpan(context, R.style.Typography_Cents_Medium)) {
          append("")
        }
      }
    }.run(::SpannedString)
    programmaticUpdate = true
    amountEditText.setText(source)
    val cursorLimit = source.indexOf("")
    amountEditText.setSelection(amountNumber.length.coerceIn(0, cursorLimit))
    programmaticUpdate = false
  }

  private fun setViewsEnabledState(isEnabled: Boolean) {
    binding.inputContainer.isEnabled = isEnabled
    binding.input.isEnabled = isEnabled
    binding.slider.isEnabled = isEnabled
    binding.title.isEnabled = isEnabled
    binding.tvMin.isEnabled = isEnabled
    binding.tvMax.isEnabled = isEnabled
  }

  private fun setInputBackground(isError: Boolean) {
    val background = if (isError) R.drawable.ui_amount_input_slider_error_background else R.drawable.ui_amount_input_slider_background
    binding.inputContainer.background = ContextCompat.getDrawable(context, background)

    val inputView = binding.input
    // Existing compound drawables are cleared first, so the end alert icon appears only in an
    // error state.
    inputView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
    inputView.setCompoundDrawablesRes(
      endDrawableResId = if (isError) R.drawable.ic_alert else null
    )
  }

  private fun onAmountChanged(amount: Int) {
    // An amount outside the bounds picks an error state and fires that state's listener: 200 with
    // bounds 1000..5000 gives MIN_ERROR. The input listener then receives every amount, in range
    // or not.
    state = when {
      amount < minValue -> CounterState.MIN_ERROR.also { onMinErrorListener?.invoke() }
      amount > maxValue -> CounterState.MAX_ERROR.also { onMaxErrorListener?.invoke() }
      else -> CounterState.ACTIVE
    }
    onInputChangeListener?.invoke(amount)
  }

  /**
   * The message, the space and the grouped amount are all coloured red700, for example the min-sum
   * text followed by " 1 000".
   */
  private fun formatAmountLabel(@StringRes textRes: Int, amount: Int): SpannedString {
    val text = resources.getText(textRes)
    val amountNumber = amountFormat.format(amount)
    val color = ContextCompat.getColor(context, R.color.red700)
    return SpannableStringBuilder().apply {
      inSpans(ForegroundColorSpan(color)) {
        append(text)
        append(' ')
        append(amountNumber)
      }
    }.run(::SpannedString)
  }

}
