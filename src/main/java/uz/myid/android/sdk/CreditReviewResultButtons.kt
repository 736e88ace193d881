/*
 * Maps an application status to the ordered buttons of the credit review result screen, primary
 * first and an optional secondary after it. buildButton wraps a string resource and an action into
 * a model through the default create() call.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel
import uz.gallenex.feature.microloan.credit.review.result.ui.model.CreditReviewResultButtonModel.Action
import uz.anormobile.retail.R
import uz.myid.android.sdk.ApplicationStatus as ApplicationStatus3

/**
 * Used only for primary buttons; the secondary button calls create with ButtonStyle.SecondaryStyle
 * itself.
 */
private fun buildButton(
    @StringRes textRes: Int?,
    action: Action
) = CreditReviewResultButtonModel(
    buttonModel = textRes.create(),
    action = action
)

fun ApplicationStatus3.buildButtons(): ArrayList<CreditReviewResultButtonModel> =
    ArrayList<CreditReviewResultButtonModel>().apply {
        // Declared without initializers, so every when branch must assign both; a new branch that
        // skips one fails to compile.
        val primaryButton: CreditReviewResultButtonModel
        val secondaryButton: CreditReviewResultButtonModel?

        when (this@buildButtons) {
            // The only status that yields two buttons: refresh data, then a close button leading
            // to main.
            ApplicationStatus3.INCORRECT_PASSPORT_DETAILS -> {
                primaryButton = buildButton(
                    textRes = R.string.credit_review_result_refresh_data,
                    action = Action.GO_TO_UPDATE_DATA
                )
                secondaryButton = CreditReviewResultButtonModel(
                    buttonModel = R.string.common_close.create(style = ButtonStyle.SecondaryStyle),
                    action = Action.GO_TO_MAIN
                )
            }

            // Registration closes with Action.CLOSE rather than GO_TO_MAIN, so the list holds one
            // button.
            ApplicationStatus3.REGISTRATION -> {
                primaryButton = buildButton(
                    textRes = R.string.common_close,
                    action = Action.CLOSE
                )
                secondaryButton = null
            }

            else -> {
                primaryButton = buildButton(
                    textRes = R.string.common_close,
                    action = Action.GO_TO_MAIN
                )
                secondaryButton = null
            }
        }

        add(primaryButton)
        secondaryButton?.let { add(it) }
    }
