package uz.myid.android.sdk

/**
 * A bare XF0.b implementation over String with no members of its own.
 */
internal object DefaultStringSource : androidx.lifecycle.viewmodel.CreationExtras.Key<String>
