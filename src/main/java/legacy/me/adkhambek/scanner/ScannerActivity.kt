/*
 * Hosts the scanner screen and, as its fragment's callback, finishes with the passport as a
 * parcelable result once every required field is filled. Until then, partial reads are ignored and
 * scanning continues.
 */
package legacy.me.adkhambek.scanner

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import uz.anormobile.retail.R

internal class ScannerActivity :
    FragmentActivity(R.layout.activity_scanner),
    MrzResultCallback {

    override fun onMrzResult(info: ScannerResultContract.MrzInfo) {
        when (info) {
            is ScannerResultContract.MrzInfo.Passport -> {
                // Only return once every required field has been read
                if (
                    info.issueDate.isNullOrEmpty().not() &&
                    info.pinfl.isNullOrEmpty().not() &&
                    info.documentNumber.isNullOrEmpty().not() &&
                    info.documentSerial.isNullOrEmpty().not() &&
                    info.dateOfBirth.isNullOrEmpty().not()
                ) {
                    // The whole Passport travels in the intent, but the contract's caller receives
                    // only its rawText string.
                    val returnIntent = Intent()
                    returnIntent.putExtra(
                        ScannerResultContract.EXTRA_MRZ_INFO_KEY,
                        info,
                    )
                    // SCANNER_RESULT_OK is a custom code, not RESULT_OK.
                    // ScannerResultContract.parseResult ignores the code and reads only the extra.
                    setResult(
                        ScannerResultContract.SCANNER_RESULT_OK,
                        returnIntent,
                    )
                    finish()
                }
            }
            // Nothing read yet: scanning goes on.
            ScannerResultContract.MrzInfo.Unknown -> Unit
        }
    }
}
