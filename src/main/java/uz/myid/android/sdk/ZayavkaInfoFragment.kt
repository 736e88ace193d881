/*
 * Shows the screen for a ZayavkiStatusModel passed in the arguments. initViews wires back and home
 * navigation, reads the status and product name from the arguments, and fills icon, title, title
 * colour and description from resource ids carried by the status, inserting the localized card
 * name into the description.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import uz.gallenex.retail.ui.main.model.ZayavkiStatusModel
import uz.anormobile.retail.R

class ZayavkaInfoFragment
    : BaseMainFragment(R.layout.fragment_zayavka_info) {

    private val binding by viewBinding(ZayavkaInfoBinding::bind)

    override fun initViews(view: View) {
        with(binding){

            backButton.setOnSafeClickListener {
                parentFragmentManager.popBackStack()
            }
            toHomeButton.setOnSafeClickListener {
                navigateToHome(requireActivity(), R.id.main_fragment_container__new)
            }

            // A missing bundle or status entry falls back to ZayavkiStatusModel.Unknown, which
            // takes the else branch.
            val status: ZayavkiStatusModel = getArguments()?.let {
                it.getParcelableCompat("status", ZayavkiStatusModel::class.java)
            }?: ZayavkiStatusModel.Unknown

            val productName: String = getArguments().productNameArg()?: ""
            val cardName = requireContext().getLocalizedCardName(productName)


            // An UnprocessableStatusModel leaves the status views as the layout defines them.
            when(status){
                is ZayavkiStatusModel.UnprocessableStatusModel -> {

                }
                else -> {
                    statusIcon.setImageResource(status.iconResId)
                    statusTitle.text = getString(status.titleTextResId)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), status.titleColorResId))
                    statusDescription.text = getString(status.descriptionTextResId, cardName)
                }
            }

        }
    }

    private fun Bundle?.productNameArg(): String? = this?.getString("product_name")

}
