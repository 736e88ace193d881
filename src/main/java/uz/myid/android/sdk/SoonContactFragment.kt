/*
 * Shows a frameless full-screen dialog built from the SoonContact layout; both its close and OK
 * buttons just dismiss it. The style is set in onCreate, before the dialog is built, so that it
 * takes effect. The binding is created in onCreateView, and the click listeners are attached in
 * onViewCreated. The binding must therefore not be used before onCreateView has run.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

class SoonContactFragment : DialogFragment() {

    private lateinit var binding: SoonContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogRed)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SoonContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.okButton.setOnClickListener { onCloseClicked() }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
