package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams

/**
 * An activity that can start the remote identification and handle its result itself.
 */
interface IdentityHost {
    fun launchIdentification(params: RemoteIdentificationFeatureParams)
}
