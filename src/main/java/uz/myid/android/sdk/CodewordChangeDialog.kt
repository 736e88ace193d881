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
class CodewordChangeDialog(listener: CodewordChangeHost) : DialogFragment() {

    val listener: CodewordListener = listener

    constructor() : this(object : CodewordChangeHost {
        override fun onCodewordChanged() {}
    })

    lateinit var binding: DialogChangeCodewordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_change_codeword, container, false)
        binding = DialogChangeCodewordBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnContinue.setOnClickListener {
            // The listener runs before dismissal, so it can still act while the dialog is
            // attached.
            listener.onCodewordChanged()
            // Dismissing with state loss allowed avoids a crash when the click lands after the
            // host has saved its state.
            this.dismissAllowingStateLoss()
        }

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    interface CodewordListener {
        fun onCodewordChanged()
    }

    companion object {
        /** Shows the dialog for [host], which is told when the user chooses to continue. */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, host: CodewordChangeHost) {
            CodewordChangeDialog(host).show(fragmentManager, CodewordChangeDialog::class.java.simpleName)
        }
    }
}
