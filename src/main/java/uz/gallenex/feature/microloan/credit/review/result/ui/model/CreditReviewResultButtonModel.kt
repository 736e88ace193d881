/*
 * Pairs a button's UI model with the action it triggers, so equality compares both fields.
 */
package uz.gallenex.feature.microloan.credit.review.result.ui.model

import androidx.compose.runtime.Stable
import uz.myid.android.sdk.BaseUiModel

@Stable
data class CreditReviewResultButtonModel(
    val buttonModel: BaseUiModel,
    val action: Action,
) {

    enum class Action {
        GO_TO_MAIN, GO_TO_UPDATE_DATA, CLOSE
    }
}
