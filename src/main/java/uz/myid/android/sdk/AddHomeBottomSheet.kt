/*
 * Bottom sheet that collects a home name. Each time it resumes, the field is cleared. The add
 * button stays disabled until there is text, and a counter shows the length out of 20. A tap
 * passes the text to whatever callback was set in onHomeNameChanged. While the view exists, it
 * also observes the loading state from the activity-scoped view model.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl
import uz.anormobile.retail.R

class AddHomeBottomSheet : BaseBottomSheetFragment() {
    val binding by viewBinding(BottomsheetAddMyHomeBinding::bind)
    var onHomeNameChanged: ((String) -> Unit)? = null
    private val viewModel: HomesListFragmentVM by activityViewModels<HomesListFragmentVMImpl>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottomsheet_add_my_home, container, false)

    override fun onResume() {
        // Clearing on every resume means a sheet shown again starts with an empty name instead of
        // the last one typed.
        binding.etHomeName.setText("")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disabled up front because the listener below only changes the state after a text change.
        binding.btnAddHome.isEnabled = false

        with(binding) {
            // The home screen that opened the sheet creates the home and opens it (HomeNameHandler).
            btnAddHome.setOnClickListener {
                // If onHomeNameChanged was never set, the tap does nothing.
                onHomeNameChanged?.invoke(etHomeName.text.toString())

            }

            etHomeName.requestFocus()

            etHomeName.addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    btnAddHome.isEnabled = etHomeName.text?.isNotEmpty() == true
                    if (text?.length != 0) {
                        // Example: typing "Dacha" shows "5 / 20". A null text also reaches this
                        // branch, because null differs from 0, and shows "0 / 20".
                        tvCounter.text = "${text?.length ?: 0} / 20"
                    } else tvCounter.text = ""

                },
            )
        }
        viewModel.actionInProgressState.observe(viewLifecycleOwner, LoadingChangeHandler(this))
    }

}
