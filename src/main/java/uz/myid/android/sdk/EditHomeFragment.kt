/*
 * Edit screen for a home record passed as the serializable "homeData" argument. The fields are
 * prefilled from it, and Save hands the binding to viewModel.saveHome. The view model's state,
 * event and error LiveData are each observed with a handler that wraps this fragment.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.viewModels
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.EditHomeFragmentVMImpl
import uz.anormobile.retail.R

class EditHomeFragment :
    BaseFragment(R.layout.fragment_edit_home) {
    private val viewModel: EditHomeFragmentVM by viewModels<EditHomeFragmentVMImpl>()
    val binding by viewBinding(FragmentEditHomeBinding::bind)
    private lateinit var homeData: HomeDTO

    override fun setupViews(view: View) {
        // This throws if there are no arguments, or if "homeData" is missing or not a HomeDTO.
        homeData = requireArguments().getSerializable("homeData") as HomeDTO

        with(binding) {
            etHomeName.setText(homeData.name)
            etStreetName.setText(homeData.address)
            etHomeNumber.setText(homeData.location)

            // The Save background is chosen once, from the prefilled name: a non-blank name gives
            // bc_add_card, otherwise bc_edit_btn. Later edits are watched by MaxLengthTextWatcher.
            val btnActive = etHomeName.text.isNullOrBlank().not()

            btnSave.background = ContextCompat.getDrawable(
                requireContext(),
                if (btnActive) R.drawable.bc_add_card else R.drawable.bc_edit_btn
            )

            btnBack.setOnClickListener { requireActivity().onBackPressed() }
            btnSave.setOnClickListener {
                viewModel.saveHome(this)
            }

            etHomeName.addTextChangedListener(MaxLengthTextWatcher(this, this@EditHomeFragment))
        }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // not when the fragment is.
        viewModel.stateLD.observe(viewLifecycleOwner, EditHomeStateHandler(this))
        viewModel.eventLD.observe(viewLifecycleOwner, HomeChangedResultListener(this))
        viewModel.errorLD.observe(viewLifecycleOwner, EditHomeErrorHandler(this))

    }

    companion object
}
