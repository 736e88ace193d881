package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import android.view.View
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
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.Fd1
import uz.myid.android.sdk.Hy1
import uz.myid.android.sdk.Kv
import uz.myid.android.sdk.M75
import uz.myid.android.sdk.Q65
import uz.myid.android.sdk.SB3
import uz.myid.android.sdk.TB3
import uz.myid.android.sdk.UB3
import uz.myid.android.sdk.VB3
import uz.myid.android.sdk.WB3
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.X14
import uz.myid.android.sdk.XB3
import uz.myid.android.sdk.YB3
import uz.myid.android.sdk.ZB3
import uz.myid.android.sdk.aC3
import uz.myid.android.sdk.bC3
import uz.myid.android.sdk.cC3
import uz.myid.android.sdk.o81
import uz.myid.android.sdk.ud4
import uz.myid.android.sdk.yK1

/**
 * Заполнение доп. полей платежа
 */
class PaymentInputsFragment : yK1 {

    private val binding: Hy1 by viewBinding { fragment: Fragment ->
        val view = fragment.requireView()
        // id последнего искомого view, для сообщения об ошибке
        var missingId = R.id.btn_continue
        // missingId is updated before each lookup, so when a lookup returns null the thrown
        // message names the exact view that was missing.
        run bind@{
            val btnContinue = Kv.s(R.id.btn_continue, view) as MaterialButton? ?: return@bind
            missingId = R.id.container_pay_amount
            val containerPayAmount = Kv.s(R.id.container_pay_amount, view) as LinearLayoutCompat? ?: return@bind
            missingId = R.id.et_pay_amount
            val etPayAmount = Kv.s(R.id.et_pay_amount, view) as AppCompatEditText? ?: return@bind
            missingId = R.id.ic_recipient
            val icRecipient = Kv.s(R.id.ic_recipient, view) as AppImageView? ?: return@bind
            missingId = R.id.loading
            val loading = Kv.s(R.id.loading, view) as ProgressBar? ?: return@bind
            missingId = R.id.rv_fields
            val rvFields = Kv.s(R.id.rv_fields, view) as RecyclerView? ?: return@bind
            missingId = R.id.toolbar
            val toolbar = Kv.s(R.id.toolbar, view) as MaterialToolbar? ?: return@bind
            missingId = R.id.tv_recipient_name
            val tvRecipientName = Kv.s(R.id.tv_recipient_name, view) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_title_amount
            // tv_title_amount is required to exist even though it is not passed into Hy1; a layout
            // without it fails here.
            if ((Kv.s(R.id.tv_title_amount, view) as AppCompatTextView?) == null) return@bind
            return@viewBinding Hy1(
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
        // Reached only when one of the lookups above returned null; a complete layout always
        // returns from inside the block.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private val viewModel: PaymentInputsViewModel by viewModels()

    private val appLang: String = Wz2.b

    constructor() : super()


    /**
     * The id is stored beside the full recipient, so the "payment.recipient.id" key is present
     * whichever constructor was used.
     */
    constructor(recipient: Recipient) : this() {
        arguments = bundleOf("payment.recipient" to recipient, "payment.recipient.id" to recipient.id)
    }

    /**
     * @param [id] - id получателя
     */
    constructor(id: Long) : this() {
        // Only the id is stored here; the recipient itself has to be loaded by id later.
        arguments = bundleOf("payment.recipient.id" to id)
    }

    override fun R6(view: View) {
        binding.apply {
            h.setNavigationOnClickListener(ud4(this@PaymentInputsFragment, 1))
            Q65.a(b, bC3(this@PaymentInputsFragment))
            Fd1.a(d, cC3(this@PaymentInputsFragment))
        }

        // Составной рендерер: каждая часть отрисовывает свою часть экрана
        val holder = X14<Any?>()
        val renderer: o81 = SB3()
        val parts = renderer.a
        parts.add(VB3(this, holder))
        parts.add(WB3(this))
        parts.add(XB3(this))
        parts.add(YB3(binding.h))
        parts.add(ZB3(this))
        parts.add(aC3(holder))
        FE.C(
            viewModel,
            viewLifecycleOwner,
            UB3(2, renderer, M75::class.java, "render", "render(Ljava/lang/Object;)V", 4),
            TB3(
                2,
                this,
                PaymentInputsFragment::class.java,
                "handleSideEffect",
                "handleSideEffect(Luz/gallenex/retail/ui/main/fragments/payments/cashback/fields/PaymentInputsContract\$SideEffect;)V",
                4
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so the RecyclerView does not keep it referenced after the view is
        // destroyed; super runs first, as in the original order.
        binding.g.adapter = null
    }

}
