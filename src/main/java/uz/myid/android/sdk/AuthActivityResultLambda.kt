/*
 * Handles the activity result for the auth screen. Result code 2001 fills the passport and
 * birth-date fields and keeps the screen open. Any other code is passed back as this screen's
 * result and closes it.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.activity.result.ActivityResult
import uz.myid.android.sdk.presentation.auth.AuthScreen

class AuthActivityResultLambda(
    private val screen: AuthScreen,
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val data: Intent? = activityResult.data
        if (resultCode == 2001) {
            // If the intent or the extra is missing, the field is set to an empty string instead
            // of null.
            val documentNumber = data?.getStringExtra("EXTRA_DOCUMENT_DATA") ?: ""
            val dateOfBirth = data?.getStringExtra("EXTRA_DATE_OF_BIRTH") ?: ""
            screen.inputPassport.setText(documentNumber)
            screen.inputDob.setText(dateOfBirth)
        } else {
            screen.setResult(resultCode, data)
            screen.finish()
        }
    }
}
