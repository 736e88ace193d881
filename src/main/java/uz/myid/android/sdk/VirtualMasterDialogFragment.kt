/*
 * Full-screen dialog that calls issueVirtualMaster with the stored passport parts, phone and birth
 * value: onCreate sets the style and gets a dialog-scoped and an activity-shared view model,
 * onCreateView reads preferences and wires clicks, and onViewCreated observes text and enabled
 * state with error-dialog and loading handlers.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel
import uz.anormobile.retail.R

class VirtualMasterDialogFragment : BaseDialogFragment() {

    /**
     * Bound into the layout as binding.loading; starts false.
     */
    val loading = ObservableBoolean(false)
    lateinit var binding: CardStatusBinding
    lateinit var viewModel: VirtualMasterViewModel
    lateinit var mainViewModel: MainViewModel

    /** The activity's factory makes the view model (ScreenViewModels), as PayFragment's does. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because setStyle only takes effect before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
        viewModel = ViewModelProvider(this).get(VirtualMasterViewModel::class.java)
        // Taken from the activity's store, so it is shared with the activity, unlike viewModel
        // above.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardStatusBinding.inflate(
            inflater,
            container,
            false
        )
        binding.loading = loading
        binding.imageView.setOnClickListener { close() }
        // Both start empty, so without a stored passport the click sends two empty strings.
        val passportPart1 = MutableRef<String>().apply { value = "" }
        val passportPart2 = MutableRef<String>().apply { value = "" }
        val userPassport = viewModel.sharedPreferences.getString("PASSPORT_NUMBER", "") ?: ""
        val passportBirth = viewModel.sharedPreferences.getString("PASSPORT_BIRTH", "") ?: ""
        if (userPassport.isNotEmpty()) {
            // E.g. ABCDEFG splits into AB and CDEFG.
            passportPart1.value = userPassport.substring(0, 2)
            passportPart2.value = userPassport.substring(2, userPassport.length)
        }
        // Preferences are read once here; the click listener uses these captured values, not later
        // changes.
        val userPhone = viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        binding.container.setOnClickListener { viewModel.issueVirtualMaster(passportPart1.value, passportPart2.value, userPhone, passportBirth) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner detaches the observers with the view, so a recreated view does not
        // get duplicate observers.
        viewModel.text.observe(viewLifecycleOwner, ErrorDialogAction(this))
        viewModel.mutableEnabled.observe(viewLifecycleOwner, LoadingAction(this))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
