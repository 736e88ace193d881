package uz.gallenex.feature.microloan.credit.rate.form.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the credit rate form for the signed-in client. */
@Parcelize
data class CreditRateFormArgs(val clientId: String) : Parcelable
