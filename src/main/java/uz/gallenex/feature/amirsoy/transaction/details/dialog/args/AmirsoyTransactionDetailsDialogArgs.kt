package uz.gallenex.feature.amirsoy.transaction.details.dialog.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The Amirsoy transaction details dialog's arguments: the rows it lists (in no file; written from its callers). */
@Parcelize
class AmirsoyTransactionDetailsDialogArgs(val items: List<Item>) : Parcelable {
    /** One row: its title and its value. */
    @Parcelize
    class Item(val title: String, val value: String) : Parcelable
}
