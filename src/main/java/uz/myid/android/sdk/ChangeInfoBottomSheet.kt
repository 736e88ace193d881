/*
 * Bottom sheet that inflates dialog_change_info with a custom dialog theme. It wires the continue
 * button once the view exists, and accesses its binding lazily through BindingFactoryLambda.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.anormobile.retail.R

class ChangeInfoBottomSheet(val listener: ()->Unit) : BottomSheetDialogFragment() {
    /**
     * The no-argument constructor supplies a listener that does nothing.
     */
    constructor() : this({})
    /**
     * The factory reads requireView, so the binding can only be used after onCreateView has
     * returned a view.
     */
    private val binding by FragmentViewModels.createViewBinding(this, BindingFactoryLambda())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_change_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The show listener is attached in onViewCreated, before the dialog appears.
        dialog?.setOnShowListener(BottomSheetExpander(2))
        binding.btnContinue.setOnClickListener(DropdownOpenListener(this, 4))
    }
}
