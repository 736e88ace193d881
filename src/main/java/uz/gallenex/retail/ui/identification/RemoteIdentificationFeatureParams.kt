package uz.gallenex.retail.ui.identification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the remote identification screen is started with, sent under
 * "key_remote_identification_feature_params".
 */
@Parcelize
data class RemoteIdentificationFeatureParams(
    val entryFlow: RemoteIdentificationEntryFlow,
) : Parcelable
