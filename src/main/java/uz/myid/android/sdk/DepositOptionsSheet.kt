/*
 * Shows a bottom sheet with three deposit actions: close, rename and more info. Each button
 * reports its DepositOption to the listener and then dismisses the sheet. The listener is always a
 * DepositOptionsHost, which forwards to a target that can be set after construction through
 * optionListener. After the no-argument constructor, or when the system recreates the sheet, the
 * target starts as null, so choices are dropped until optionListener is set again.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

class DepositOptionsSheet(depositOptionsListener: DepositOptionsHost) : BottomSheetDialogFragment() {

    /**
     * This is always a DepositOptionsHost or a subclass, because the constructor only takes that
     * type, so the casts in optionListener always succeed.
     */
    val listener: DepositOptionListener = depositOptionsListener

    /** A sheet whose listener is set afterwards through [optionListener] (and one the system can recreate). */
    constructor() : this(DepositOptionsHost())

    /** Who gets the chosen option, when the sheet was made without one. */
    var optionListener: DepositOptionListener?
        get() = (listener as? DepositOptionsHost)?.target
        set(value) {
            (listener as? DepositOptionsHost)?.target = value
        }

    /**
     * Assigned in onCreateView, and onViewCreated reads it afterwards, so wiring the clicks any
     * earlier would hit an uninitialized lateinit.
     */
    private lateinit var binding: BottomsheetSettingsDepositBinding

    enum class DepositOption {
        OPTION_CLOSE, OPTION_RENAME, OPTION_MORE_INFO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the custom bottom sheet
        // theme takes effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottomsheet_settings_deposit, container, false)
        binding = BottomsheetSettingsDepositBinding.bind(view)
        return view
    }

    interface DepositOptionListener {
        fun onOptionSelected(option: DepositOption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is told before dismiss, so it gets the option while the sheet is still
        // attached.
        binding.closeDeposit.setOnClickListener {
            listener.onOptionSelected(DepositOption.OPTION_CLOSE)
            dismiss()
        }
        binding.renameDeposit.setOnClickListener {
            listener.onOptionSelected(DepositOption.OPTION_RENAME)
            dismiss()
        }
        binding.moreInfoDeposit.setOnClickListener {
            listener.onOptionSelected(DepositOption.OPTION_MORE_INFO)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/** Hands the sheet's choice on to [target], which may be set after the sheet is made. */
open class DepositOptionsHost : DepositOptionsSheet.DepositOptionListener {
    /**
     * While this is null, onOptionSelected does nothing and the choice is lost.
     */
    var target: DepositOptionsSheet.DepositOptionListener? = null

    override fun onOptionSelected(option: DepositOptionsSheet.DepositOption) {
        target?.onOptionSelected(option)
    }
}
