package uz.gallenex.feature.base.transfer.confirmation.api.args

import android.os.Parcelable

/** The kind of one row on the transfer confirmation sheet; TabRowsData parcels it as it is. */
interface TabRowType : Parcelable
