/*
 * Parcelable arguments with a loan id and a nullable title.
 */
package uz.gallenex.feature.microloan.about.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MicroloanAboutArgs(
    val loanId: Long,
    val title: String?,
) : Parcelable
