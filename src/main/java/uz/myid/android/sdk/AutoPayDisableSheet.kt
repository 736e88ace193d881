/*
 * Shows a bottom sheet with a status text and two buttons: cancel closes the sheet, and confirm
 * calls the listener's onConfirm. onCreateView binds the layout before onViewCreated fills it, so
 * binding is always set before it is read.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

/**
 * The sheet takes its text and listener through the constructor, so neither survives the fragment
 * being recreated from saved state: the system makes it with neither, and it closes.
 */
class AutoPayDisableSheet(private val statusText: String, listener: Listener
) : BottomSheetDialogFragment() {

    val listener: Listener = listener

    /**
     * Supplies an empty status text and a listener whose onConfirm does nothing.
     */
    constructor() : this("", object : Listener {
        override fun onConfirm() {}
    })

    private lateinit var binding: BottomsheetAutoPayDisableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView =  inflater.inflate(R.layout.bottomsheet_auto_pay_disable, container, false)
        binding = BottomsheetAutoPayDisableBinding.bind(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.textStatus.text = statusText

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        // Confirm only calls the listener and leaves the sheet open.
        binding.buttonConfirm.setOnClickListener {
            listener.onConfirm()
        }
    }
    interface Listener {
        fun onConfirm()
    }
}
