/*
 * Shows a commission information dialog for a card-to-card transfer. The caller passes a fragment
 * that serves as the CommissionInfoCallback, an ObservableBoolean that switches the dialog into
 * info mode, and a limit amount. In info mode the body states the commission-free limit in the
 * current language, and the cancel control both closes the dialog and reports confirmation.
 * Otherwise both controls only close it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment

import uz.anormobile.retail.R

/**
 * Takes its callback and state through the constructor, so they are not restored if the system
 * recreates the dialog: the recreated one has neither, and closes.
 */
class CommissionInfoDialog(
    callBack: TransferCardToCardFragment, private val isInfo: ObservableBoolean, private val limit: Long
) :
    DialogFragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InfoCommissionBinding
    /**
     * Held as the interface type, so the only call this dialog makes on the fragment is
     * onConfirmed.
     */
    private val callback: CommissionInfoCallback = callBack

    /**
     * The framework rebuilds fragments through a no-argument constructor. The values passed here
     * matter only until onCreate sees saved state and dismisses.
     */
    constructor() : this(TransferCardToCardFragment(), ObservableBoolean(), 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog window is created, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because DialogFragment adds the returned
        // root view itself.
        binding = InfoCommissionBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout the caller's own ObservableBoolean, so layout bindings on it follow
        // later changes of the flag.
        binding.isCommissionInfoEnabled = isInfo
        binding.btnClose.setOnClickListener { dismiss() }
        // Dismisses first and then, only when info mode is on at click time, calls onConfirmed
        // with null.
        binding.linearCancel.setOnSafeClickListener {
            dismiss()
            if (isInfo.get()) callback.onConfirmed(null)
        }
        // The flag is read once here, so the text is set only if info mode is on when the view is
        // created. The uzLatin text formats the limit with formatAmount, and the other two texts
        // use formatAmountUzs.
        if (isInfo.get()) binding.comissionTv.text = localize(
            uzLatin = "Komissiyasiz ${formatAmount(limit.toDouble())} so\u02bbmgacha pul o\u02bbtkazish mumkin. Ushbu limitdan ortiq pul o\u02bbtkazmasini yuborish uchun \u00abkomissiyasiz o\u02bbtkazmalar\u00bb opsiyasini o\u02bbchiring.",
            ruCyrillic = "\u0411\u0435\u0437 \u043a\u043e\u043c\u0438\u0441\u0441\u0438\u0438 \u043c\u043e\u0436\u043d\u043e \u043f\u0435\u0440\u0435\u0432\u0435\u0441\u0442\u0438 \u0434\u043e ${formatAmountUzs(limit.toDouble())}. " + "\u0427\u0442\u043e\u0431\u044b \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u0435\u0440\u0435\u0432\u043e\u0434 \u0441\u0432\u044b\u0448\u0435 \u0434\u0430\u043d\u043d\u043e\u0433\u043e \u043b\u0438\u043c\u0438\u0442\u0430, \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u043e\u043f\u0446\u0438\u044e \u00ab\u043f\u0435\u0440\u0435\u0432\u043e\u0434\u044b \u0431\u0435\u0437 \u043a\u043e\u043c\u0438\u0441\u0441\u0438\u0438\u00bb.",
            enRight = "\u0411\u0435\u0437 \u043a\u043e\u043c\u0438\u0441\u0441\u0438\u0438 \u043c\u043e\u0436\u043d\u043e \u043f\u0435\u0440\u0435\u0432\u0435\u0441\u0442\u0438 \u0434\u043e ${formatAmountUzs(limit.toDouble())}. " + "\u0427\u0442\u043e\u0431\u044b \u043e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u043f\u0435\u0440\u0435\u0432\u043e\u0434 \u0441\u0432\u044b\u0448\u0435 \u0434\u0430\u043d\u043d\u043e\u0433\u043e \u043b\u0438\u043c\u0438\u0442\u0430, \u043e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u0435 \u043e\u043f\u0446\u0438\u044e \u00ab\u043f\u0435\u0440\u0435\u0432\u043e\u0434\u044b \u0431\u0435\u0437 \u043a\u043e\u043c\u0438\u0441\u0441\u0438\u0438\u00bb."
        )
    }

    /**
     * Implemented by the host fragment. This dialog always passes null to onConfirmed.
     */
    interface CommissionInfoCallback {
        fun onConfirmed(headers: Boolean?)
    }
}
