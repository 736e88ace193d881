/*
 * Opens the liveness activity for an account by copying its pinfl and passport fields into an
 * intent, adding birth and issue dates cut to the local calendar date, and starting it through the
 * result launcher. Any exception along the way is only logged, and then nothing is launched.
 */
package uz.myid.android.sdk

import android.content.Intent

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

class LivenessLauncher(
    private val fragment: MainFragment,
    private val reqType: CheckType,
    private val launcher: ActivityResultLauncher<Intent>
) : (AccountResponse) -> Unit {
    override fun invoke(response: AccountResponse) {
        try {
            val intent = Intent(fragment.requireContext(), LivenessActivity::class.java).apply {
                putExtra("action", 10001)
                putExtra("pinfl", response.pinfl)
                // Stored on the fragment before the dates are parsed, so it stays set even when a
                // later step throws and no activity is launched.
                fragment.pendingAction = response.pinfl
                putExtra("passport_series", response.additionalInfo.passportSerial)
                putExtra("passport_number", response.additionalInfo.passportNumber)
                putExtra("document_type", response.additionalInfo.typeDocument)
                putExtra("reqType", reqType.name)

                val inputFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS",
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }

                // A missing or unparseable birthday gives null, and no birth date is sent.
                val birthDate =
                    inputFormat.parse(response.additionalInfo.birthday.orEmpty(), ParsePosition(0))
                // Without a ParsePosition this parse throws ParseException on bad text, which the
                // catch below turns into a log line and no launch.
                val issueDate =
                    inputFormat.parse(response.additionalInfo.passportDateRegistration)

                // Parsing read the text as UTC; formatting in the device zone gives a local
                // timestamp, e.g. 2000-01-15T00:00:00.000 becomes 2000-01-15T05:00:00.000 at
                // UTC+5, and the split keeps 2000-01-15.
                inputFormat.timeZone = TimeZone.getDefault()

                if (birthDate != null) {
                    putExtra(
                        "birth_date",
                        inputFormat
                            .format(birthDate)
                            .split("T")[0])
                }

                putExtra(
                    "issue_date",
                    inputFormat
                        .format(issueDate)
                        .split("T")[0])
            }

            launcher.launch(intent)
        } catch (e: Exception) {
            Log2.logDebug(e.message)
        }

    }
}
