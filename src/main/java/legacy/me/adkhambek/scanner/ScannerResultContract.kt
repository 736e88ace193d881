package legacy.me.adkhambek.scanner

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

class ScannerResultContract : ActivityResultContract<ScannerResultContract.ScanType, String>() {

    override fun createIntent(context: Context, input: ScanType): Intent {
        return Intent(context, ScannerActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String {
        // A missing intent or extra, such as when the user backs out, yields Unknown rather than
        // null.
        return (intent?.getParcelableExtra<MrzInfo>(EXTRA_MRZ_INFO_KEY) ?: MrzInfo.Unknown).rawText()
    }

    companion object {
        /**
         * Writer and reader must share this key, or every result parses as Unknown.
         */
        internal const val EXTRA_MRZ_INFO_KEY = "mrz"
        internal const val SCANNER_RESULT_OK = 1024

        /** One MRZ field of [length] characters: cut to length, "<" filling what was not read. */
        private fun mrzField(value: String?, length: Int): String =
            (value ?: "").take(length).padEnd(length, '<')
    }

    enum class ScanType {
        PASSPORT
    }

    sealed interface MrzInfo : Parcelable {
        /**
         * The raw MRZ text the document screen cuts by position: 0-1 series letters, 3-9 document
         * number, 13-26 PINFL, 30-35 date of birth, "<" between and in fields not read; blank
         * when nothing was read (Unknown).
         */
        fun rawText(): String = when (this) {
            is Passport -> mrzField(documentSerial, 2) + "<" + mrzField(documentNumber, 7) + "<<<" +
                mrzField(pinfl, 14) + "<<<" + mrzField(dateOfBirth, 6)
            Unknown -> ""
        }

        /**
         * All fields are nullable because any MRZ field may fail to read; the activity checks the
         * required ones.
         */
        @Parcelize
        data class Passport(
            val surname: String?,
            val givenNames: String?,
            val documentSerial: String?,
            val documentNumber: String?,
            val checkDigitDocumentNumber: String?,
            val nationality: String?,
            val dateOfBirth: String?,
            val checkDigitDateOfBirth: String?,
            val sex: String?,
            val expirationDate: String?,
            val issueDate: String?,
            val checkDigitExpiration: String?,
            val pinfl: String?
        ) : MrzInfo

        @Parcelize
        object Unknown : MrzInfo
    }
}
