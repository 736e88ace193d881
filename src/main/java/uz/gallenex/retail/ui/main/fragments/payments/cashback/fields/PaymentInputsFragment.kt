/*
 * A fragment that shows the extra input fields and amount for a payment to a recipient, passed as
 * an object or as an id through its arguments. The binding looks up each child view by hand when
 * it is first accessed, so it works only after the view exists. initViews wires clicks and text
 * changes to PaymentInputsViewModel. It then builds a composite renderer from parts that each draw
 * one area of the screen, and observes the view model's state and side effects for the view's
 * lifetime.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import android.view.View
import android.widget.Toast
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import uz.gallenex.legacy.image.AppImageView
import uz.gallenex.legacy.payment.model.Recipient
import uz.anormobile.retail.R
import androidx.core.widget.doAfterTextChanged
import uz.myid.android.sdk.FragmentPaymentInputsBinding
import androidx.viewbinding.ViewBindings
import uz.myid.android.sdk.AmountFormatter
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.BaseMainFragment
import uz.myid.android.sdk.observe
import uz.myid.android.sdk.setOnSafeClickListener

/**
 * Заполнение доп. полей платежа
 */
class PaymentInputsFragment : BaseMainFragment {

    /**
     * missingId is set just before each lookup. If a lookup returns null, the exception names that
     * view. For example, if the toolbar is absent, the last assignment is R.id.toolbar and the
     * message names it.
     */
    private val binding: FragmentPaymentInputsBinding by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // id последнего искомого view, для сообщения об ошибке
        var missingId = R.id.btn_continue
        run bind@{
            val btnContinue = ViewBindings.findChildViewById<View>(view, R.id.btn_continue) as MaterialButton? ?: return@bind
            missingId = R.id.container_pay_amount
            val containerPayAmount = ViewBindings.findChildViewById<View>(view, R.id.container_pay_amount) as LinearLayoutCompat? ?: return@bind
            missingId = R.id.et_pay_amount
            val etPayAmount = ViewBindings.findChildViewById<View>(view, R.id.et_pay_amount) as AppCompatEditText? ?: return@bind
            missingId = R.id.ic_recipient
            val icRecipient = ViewBindings.findChildViewById<View>(view, R.id.ic_recipient) as AppImageView? ?: return@bind
            missingId = R.id.loading
            val loading = ViewBindings.findChildViewById<View>(view, R.id.loading) as ProgressBar? ?: return@bind
            missingId = R.id.rv_fields
            val rvFields = ViewBindings.findChildViewById<View>(view, R.id.rv_fields) as RecyclerView? ?: return@bind
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar? ?: return@bind
            missingId = R.id.tv_recipient_name
            val tvRecipientName = ViewBindings.findChildViewById<View>(view, R.id.tv_recipient_name) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_title_amount
            // This view must exist for the binding to succeed, but it is not passed into the
            // binding.
            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title_amount) as AppCompatTextView?) == null) return@bind
            return@viewBinding FragmentPaymentInputsBinding(
                view as ConstraintLayout,
                btnContinue,
                containerPayAmount,
                etPayAmount,
                icRecipient,
                loading,
                rvFields,
                toolbar,
                tvRecipientName
            )
        }
        // This line is reached only when one of the return@bind exits fired.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val viewModel: PaymentInputsViewModel by viewModels()

    /**
     * The language is read once, when the fragment instance is created, and later changes are not
     * seen.
     */
    private val appLang: String = AppLanguage.appLang

    /** The form's inputs; it keeps the values typed across view re-creation. */
    private val fieldsAdapter by lazy { PaymentFieldsAdapter(appLang) }

    constructor() : super(R.layout.fragment_payment_inputs)


    /**
     * Both the recipient and its id go into the arguments, under the same keys the id constructor
     * and GetRecipientByIdContinuation use.
     */
    constructor(recipient: Recipient) : this() {
        arguments = bundleOf("payment.recipient" to recipient, "payment.recipient.id" to recipient.id)
    }

    /**
     * @param [id] - id получателя
     */
    constructor(id: Long) : this() {
        // Only the id is given here, so the recipient itself has to be loaded.
        arguments = bundleOf("payment.recipient.id" to id)
    }

    override fun initViews(view: View) {
        binding.apply {
            toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            // The adapter's current items are read at click time, so the values typed so far are
            // validated.
            btnContinue.setOnSafeClickListener { viewModel.checkAndPay(fieldsAdapter.items()) }
            // A null Editable is passed on as null, not as an empty string.
            etPayAmount.doAfterTextChanged { viewModel.onAmountChanged(it?.toString()) }
            rvFields.adapter = fieldsAdapter
        }

        // Составной рендерер: каждая часть отрисовывает свою часть экрана
        val renderer = PaymentInputsRenderer()
        // Each part is given only the binding, view or adapter it draws into. The parts are added
        // in this order.
        val parts = renderer.parts
        parts.add(FieldsRenderer(fieldsAdapter))
        parts.add(LoadingRenderer(binding))
        parts.add(RecipientRenderer(binding, appLang))
        parts.add(ToolbarRenderer(binding.toolbar, appLang))
        parts.add(AmountRenderer(binding))
        parts.add(EditModeRenderer(fieldsAdapter))
        // Observation is tied to viewLifecycleOwner, so the callbacks stop when the view is
        // destroyed, not the fragment.
        viewModel.observe(viewLifecycleOwner, state = renderer::render, sideEffect = ::handleSideEffect)
    }

    private fun handleSideEffect(sideEffect: PaymentInputsSideEffect) {
        when (sideEffect) {
            is PaymentInputsSideEffect.Dismiss -> {
                // The message is optional, but the screen is closed either way.
                sideEffect.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
                parentFragmentManager.popBackStack()
            }
            // This is shown as a plain toast, and the screen stays open so the user can fill the
            // fields.
            PaymentInputsSideEffect.EmptyAccount ->
                Toast.makeText(requireContext(), R.string.please_fill_all_fields, Toast.LENGTH_SHORT).show()
            is PaymentInputsSideEffect.NavigateToScreen ->
                AmountFormatter.openFragment(parentFragmentManager, sideEffect.fragment, true, true)
            is PaymentInputsSideEffect.OnError ->
                sideEffect.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a lazy field that outlives the view, so it is detached here to keep it
        // from holding the destroyed RecyclerView.
        binding.rvFields.adapter = null
    }

}
