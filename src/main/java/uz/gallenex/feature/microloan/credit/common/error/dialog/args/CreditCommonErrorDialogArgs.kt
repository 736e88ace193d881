package uz.gallenex.feature.microloan.credit.common.error.dialog.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the credit flow's common error sheet (CreditCommonErrorDialogFragment) shows: a title and a message. Written from its caller. */
@Parcelize
class CreditCommonErrorDialogArgs(val title: String?, val message: String?) : Parcelable
