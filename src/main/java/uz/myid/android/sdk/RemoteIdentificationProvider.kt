package uz.myid.android.sdk

import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow

/**
 * A host that knows which entry flow opened the remote identification.
 */
interface RemoteIdentificationProvider {
    fun getEntryFlow(): RemoteIdentificationEntryFlow

    fun getRemoteIdentificationFlow(): RemoteIdentificationEntryFlow? = getEntryFlow()
}
