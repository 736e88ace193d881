package uz.myid.android.sdk

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A bare CreationExtras.b implementation over String with no members of its own.
 */
internal object DefaultStringSource : androidx.lifecycle.viewmodel.CreationExtras.Key<String>
