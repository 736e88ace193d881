/*
 * Routes a finished activity or contract result to the screen that launched it, choosing the
 * branch by kind and casting target and result to the types that branch expects. Kind 0 notifies a
 * SendingCountryFragment view model, kind 1 turns identification extras into a CreateUserRequest
 * or opens card ordering, and kind 2 maps a RemoteIdentificationFeatureContract.ResultAction onto
 * MainActivity. Any other kind passes the result code to a MyIdResultListener. A kind paired with
 * the wrong target or result type fails with a ClassCastException.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.main.MainActivity
import uz.myid.android.sdk.capture.deliverResult
import uz.myid.android.sdk.capture.MyIdResultListener

class ActivityResultCallback(
    val target: Any,
    val kind: Int,
) : androidx.activity.result.ActivityResultCallback<ActivityResult> {
    /**
     * Forwards to onResult, which accepts Any? so that the kind 2 branch can also be fed a
     * ResultAction rather than an ActivityResult.
     */
    override fun onActivityResult(result: ActivityResult) = onResult(result)

    fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult
                val target = this.target as SendingCountryFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    target.viewModel.get().accept(SendingCountryIntent.ResultOk)
                }
            }
            1 -> {
                var activityResult = result as ActivityResult
                val target = this.target as RemoteIdentificationFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // Every extra is required, and a missing one throws through !!. Spaces are
                        // stripped, so for example "AA 1234567" becomes "AA1234567".
                        val passportId = data.getStringExtra("passport")!!.replace(" ", "")
                        val birthDate = data.getStringExtra("birth_date")!!
                        val issueDate = data.getStringExtra("issue_date")!!
                        val expireDate = data.getStringExtra("expire_date")!!
                        val pinfl = data.getStringExtra("pinfl")!!
                        // The first two characters become the series and the rest the number,
                        // giving "AA" and "1234567" in that example. An id shorter than two
                        // characters throws.
                        val series = passportId.substring(0, 2)
                        val number = passportId.substring(2, passportId.length)
                        // Falls back to 6 when no type_document preference is stored.
                        val typeDoc = target.viewModel.preferences.getInt("type_document", 6)

                        // Dashes in the dates become dots, so "2020-01-31" is sent as
                        // "2020.01.31". The remaining text fields are passed empty.
                        val body = CreateUserRequest(
                            CreateUserMessageContent(
                                "",
                                "",
                                "",
                                series,
                                number,
                                pinfl,
                                birthDate,
                                typeDoc,
                                expireDate.replace("-", "."),
                                issueDate.replace("-", "."),
                                "",
                                ""
                            )
                        )
                        target.viewModel.autoLoadCreateUser(body)
                    }
                } else if (activityResult.resultCode == 1) {
                    // A result code of 1, rather than RESULT_OK, opens OrderCardFragment with
                    // fixed product arguments, added through openFragment with both flags true.
                    target.requireActivity().supportFragmentManager.openFragment(
                        OrderCardFragment.newInstance(
                                4L,
                                "TRIA - платежная карта 3 в 1",
                                "HumoCardTria",
                                "HUMO_CARD",
                                null
                            ), true, true
                    )
                }
            }
            2 -> {
                var activityResult = result as RemoteIdentificationFeatureContract.ResultAction
                val target = this.target as MainActivity
                when(activityResult){
                    // Nothing and OpenOrderCard have no effect here. Only NavigateToMainScreen and
                    // Success act on MainActivity.
                    RemoteIdentificationFeatureContract.ResultAction.Nothing -> Unit
                    RemoteIdentificationFeatureContract.ResultAction.OpenOrderCard -> Unit
                    RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen -> {
                        target.resetToHomeTab()
                    }
                    is RemoteIdentificationFeatureContract.ResultAction.Success -> {
                        target.viewModel.onRemoteIdentificationSuccess()
                    }
                    else -> Unit
                }
            }
            else -> {
                // Every other kind expects an ActivityResult and a MyIdResultListener target, and
                // hands only the result code to deliverResult.
                result as ActivityResult
                val resultListener = target as MyIdResultListener
                deliverResult(result.resultCode, resultListener)
            }
        }
    }
}
