/*
 * Handles clicks for the microdebt credit form, with kind choosing between two behaviours. For
 * submit, it logs an event, then either opens an identity-check bottom sheet or shows a snackbar
 * and marks every missing or invalid field. Any other kind opens the form's drop-down and logs
 * that click. All reads and writes go through the owning fragment's state fields and view binding.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import uz.anormobile.retail.R

/**
 * The same class serves two buttons: kind 0 is the submit button, and any other value is the
 * drop-down field.
 */
class FormSubmitClickListener(
    val owner: CreditMicrodebtFormFragment,
    val flow: String,
    val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                // The submit event is logged before any checks, so taps that fail validation are
                // counted too.
                CreditMicrodebtFormFragment.apiService.logEvent(FormSubmitClickEvent(flow))
                // The amount must differ from exactly 0.0. An unset amount therefore blocks
                // submission even when the other two flags allow it.
                if (owner.isSubmitEnabled.value && !owner.isGuaranteeVisible.value && owner.amount != 0.0) {
                    val dialog = BottomSheetFactory.create(
                        positiveButton = true,
                        title = owner.getString(R.string.check_identity),
                        text = owner.getString(R.string.face_id_info_taken_credit),
                        image = R.drawable.cross_mark,
                    )
                    // The camera permission request only starts when the user acts on the sheet,
                    // not when the sheet opens.
                    dialog.setAction(RequestCameraPermissionAction(owner))
                    // The child fragment manager ties the sheet's lifetime to this fragment.
                    dialog.show(owner.getChildFragmentManager())
                } else {
                    Snackbar.make(
                        owner.getBinding().rootLayout,
                        owner.getString(R.string.please_fill_all_fields),
                        Snackbar.LENGTH_SHORT,
                    ).show()
                    // The checks below only apply error styling and never reset a field to normal.
                    // Titles are recoloured with one error colour, and input fields get the error
                    // background drawable.
                    owner.validateForm()
                    // In this check and the choice checks below, a choice of 0 is treated as
                    // unanswered.
                    if (owner.addressChoice == 0) {
                        owner.getBinding().addressField.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.genderChoice == 0) {
                        owner.getBinding().genderTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.maritalChoice == 0) {
                        owner.getBinding().maritalTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (!owner.isAgreementChecked) {
                        owner.getBinding().agreementTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.employmentChoice == 0) {
                        owner.getBinding().employmentTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.getBinding().firstContactName.getText().toString().length == 0) {
                        owner.getBinding().firstContactName.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    // A phone counts as invalid when its raw text has fewer than 9 characters. For
                    // example, 8 characters is flagged and 9 passes.
                    if (owner.getBinding().firstContactPhone.getRawText().toString().length < 9) {
                        owner.getBinding().firstContactPhone.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.firstRelationChoice == 0) {
                        owner.getBinding().firstRelationField.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.getBinding().secondContactName.getText().toString().length == 0) {
                        owner.getBinding().secondContactName.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.getBinding().secondContactPhone.getRawText().toString().length < 9) {
                        owner.getBinding().secondContactPhone.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.secondRelationChoice == 0) {
                        owner.getBinding().secondRelationField.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    // These follow a chain of dependencies. Work type is required only when
                    // employment is 1, position only when work type is 1, income only when work
                    // type is 2, and the other-income text only when income is 3.
                    if (owner.employmentChoice == 1 && owner.workTypeChoice == 0) {
                        owner.getBinding().workTypeTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.workTypeChoice == 1 && owner.positionChoice == 0) {
                        owner.getBinding().positionTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.workTypeChoice == 2 && owner.incomeChoice == 0) {
                        owner.getBinding().incomeTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    if (owner.incomeChoice == 3 && owner.getBinding().otherIncomeInput.getText().length == 0) {
                        owner.getBinding().otherIncomeInput.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    // Only spaces are removed before the emptiness test, so an input of spaces
                    // counts as empty, but one containing other whitespace does not.
                    if (owner.employmentChoice == 2 &&
                        owner.getBinding().otherEmploymentInput.getText().toString().replace(" ", "") == ""
                    ) {
                        owner.getBinding().otherEmploymentInput.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                    if (owner.educationChoice == 0) {
                        owner.getBinding().educationField.setBackgroundResource(R.drawable.bc_card_data_white_error)
                    }
                }
            }

            else -> {
                // Reached for every non-zero kind.
                owner.getBinding().dropDownInput.showDropDown()
                CreditMicrodebtFormFragment.apiService.logEvent(FormDropDownClickEvent(flow))
            }
        }
    }
}
