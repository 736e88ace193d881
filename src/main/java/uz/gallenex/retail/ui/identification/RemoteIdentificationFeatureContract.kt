package uz.gallenex.retail.ui.identification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

/**
 * Starts RemoteIdentificationActivity (named by class name, so that the contract's users build
 * without it) with its params and reads back the action it finished
 * with ("action.key"); no result, or a cancel, reads as [ResultAction.Nothing].
 */
object RemoteIdentificationFeatureContract :
    ActivityResultContract<RemoteIdentificationFeatureParams, RemoteIdentificationFeatureContract.ResultAction>() {

    override fun createIntent(context: Context, input: RemoteIdentificationFeatureParams): Intent =
        Intent().setClassName(context, "uz.gallenex.retail.ui.identification.RemoteIdentificationActivity")
            .putExtra("key_remote_identification_feature_params", input)

    override fun parseResult(resultCode: Int, intent: Intent?): ResultAction {
        if (resultCode != Activity.RESULT_OK) return ResultAction.Nothing
        @Suppress("DEPRECATION")
        return intent?.getParcelableExtra<Parcelable>("action.key") as? ResultAction ?: ResultAction.Nothing
    }

    sealed interface ResultAction : Parcelable, uz.myid.android.sdk.NavResult {
        @Parcelize
        data object Nothing : ResultAction

        @Parcelize
        data object OpenOrderCard : ResultAction

        @Parcelize
        data object NavigateToMainScreen : ResultAction

        @Parcelize
        data class Success(val hashcode: String, val pinfl: String) : ResultAction
    }
}
