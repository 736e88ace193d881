/*
 * Builds the intent for the liveness check from the loaded account and launches it through the
 * fragment's activity launcher. Identity fields are copied as they are. Birthday and passport
 * issue date are read as UTC timestamps, turned into the device's default time zone, and cut to
 * their date part. If no account is loaded yet, nothing is launched.
 */
package uz.myid.android.sdk

import android.content.Intent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

internal class LivenessLaunchAction(
    private val fragment: HomeFragment,
) : () -> Unit {

    override fun invoke() {
        val accountResponse = fragment.viewModel.accountResponse.value
        if (accountResponse != null) {
            val intent = Intent(fragment.requireContext(), LivenessActivity::class.java)
            intent.putExtra("reqType", "checkUser")
            intent.putExtra("action", 10001)
            intent.putExtra("pinfl", accountResponse.pinfl)
            intent.putExtra("passport_series", accountResponse.additionalInfo.passportSerial)
            intent.putExtra("passport_number", accountResponse.additionalInfo.passportNumber)
            intent.putExtra("document_type", accountResponse.additionalInfo.typeDocument)
            // One formatter is shared by both date blocks, so each block sets its zone again
            // before parsing. A string that does not fit this pattern makes parse throw
            // ParseException, and nothing here catches it.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            val sdfZ = accountResponse.additionalInfo.birthday
            if (!sdfZ.isNullOrEmpty()) {
                // Example: "2000-01-01T22:00:00.000" parsed as UTC in a UTC+5 zone formats as
                // "2000-01-02T03:00:00.000", and the split below keeps "2000-01-02".
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(accountResponse.additionalInfo.birthday)
                format.timeZone = TimeZone.getDefault()
                val birthday = format.format(date)
                intent.putExtra(
                    "birth_date",
                    birthday.split("T")[0]
                )
            }
            // Unlike birthday, this is checked only for emptiness. An empty value means no
            // issue_date extra is added.
            if (accountResponse.additionalInfo.passportDateRegistration.isNotEmpty()) {
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(accountResponse.additionalInfo.passportDateRegistration)
                format.timeZone = TimeZone.getDefault()
                val passportDateRegistration = format.format(date)
                intent.putExtra(
                    "issue_date",
                    passportDateRegistration.split("T")[0]
                )
            }

            fragment.activityLauncher.launch(intent)
        }
    }
}
