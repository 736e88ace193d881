package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import uz.myid.android.sdk.FragmentPaymentInputsBinding
import uz.myid.android.sdk.PaymentField

/**
 * Draws the payment inputs screen from its state: each part draws one piece of the screen.
 */
class PaymentInputsRenderer {
    val parts = ArrayList<PartRenderer<*>>()

    fun render(state: PaymentInputsContract.State) {
        parts.forEach { it.render(state) }
    }
}

/**
 * One piece of the screen. It takes its value from the state and draws it only when it changed
 * since the last draw; the first state is always drawn.
 */
abstract class PartRenderer<T>(private val select: (PaymentInputsContract.State) -> T) {
    private var drawn = false
    private var last: T? = null

    fun render(state: PaymentInputsContract.State) {
        val value = select(state)
        if (drawn && value == last) return
        drawn = true
        last = value
        draw(value)
    }

    protected abstract fun draw(value: T)
}

/** The form's inputs. */
class FieldsRenderer(private val adapter: PaymentFieldsAdapter) :
    PartRenderer<List<PaymentField>?>({ it.linearInfos }) {
    override fun draw(value: List<PaymentField>?) = adapter.submit(value.orEmpty())
}

/** The progress bar; the continue button is off while a request runs. */
class LoadingRenderer(private val binding: FragmentPaymentInputsBinding) :
    PartRenderer<Boolean>({ it.isLoading }) {
    override fun draw(value: Boolean) {
        binding.loading.isVisible = value
        binding.btnContinue.isEnabled = !value
    }
}

/** The recipient's logo and name, in the app's language. */
class RecipientRenderer(private val binding: FragmentPaymentInputsBinding, private val lang: String) :
    PartRenderer<uz.gallenex.legacy.payment.model.Recipient?>({ it.recipient }) {
    override fun draw(value: uz.gallenex.legacy.payment.model.Recipient?) {
        if (value == null) return
        binding.icRecipient.loadImage(value.logo)
        binding.tvRecipientName.text = value.name[lang]
    }
}

/** The toolbar shows the recipient's category. */
class ToolbarRenderer(private val toolbar: MaterialToolbar, private val lang: String) :
    PartRenderer<Map<String, String>?>({ it.recipient?.categoryName }) {
    override fun draw(value: Map<String, String>?) {
        toolbar.title = value?.get(lang)
    }
}

/** The amount input: shown only for recipients that take an amount, with the amount in state. */
class AmountRenderer(private val binding: FragmentPaymentInputsBinding) :
    PartRenderer<Pair<Boolean, String?>>({ it.isAmountEnabled to it.amount }) {
    override fun draw(value: Pair<Boolean, String?>) {
        binding.containerPayAmount.isVisible = value.first
        // The state echoes what was typed; setting the same text again would move the cursor.
        if (binding.etPayAmount.text?.toString().orEmpty() != value.second.orEmpty()) {
            binding.etPayAmount.setText(value.second)
        }
    }
}

/** The inputs are locked while the recipient's fields load. */
class EditModeRenderer(private val adapter: PaymentFieldsAdapter) :
    PartRenderer<Boolean>({ it.isEdit }) {
    override fun draw(value: Boolean) {
        adapter.isEnabled = !value
    }
}
