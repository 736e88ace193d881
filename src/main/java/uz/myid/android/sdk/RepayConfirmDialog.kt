/*
 * Shows a repay confirmation dialog. Cancel only dismisses it, while confirm dismisses it and then
 * calls the listener. The no-argument constructor supplies a listener that does nothing, which
 * keeps framework recreation working.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/**
 * The listener is a constructor argument, so a dialog the framework recreates after process death
 * or a configuration change has none, and closes.
 */
internal class RepayConfirmDialog(@JvmField val listenerRepay: RepayListener) : DialogFragment() {
    constructor() : this(object : RepayListener {
        override fun onConfirm() {}
    })

    lateinit var binding: DialogRepayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog window is built, or it has
        // no effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        binding = DialogRepayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewBody.text = getString(R.string.credit_repay_with_account_text_body)
        binding.rvBtnCancel.setOnClickListener { dismiss() }
        binding.rvBtnConfirm.setOnClickListener {
            // Dismissal is requested before the listener runs, so the dialog is already closing
            // when onConfirm does its work.
            dismiss()
            listenerRepay.onConfirm()
        }
    }

    interface RepayListener {
        fun onConfirm()
    }

    public companion object {
        @JvmField
        public val DEFAULT_REQUEST: Int = 0
    }
}
