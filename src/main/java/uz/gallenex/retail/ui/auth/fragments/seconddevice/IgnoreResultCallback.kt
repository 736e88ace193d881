/*
 * Provides a no-op callback for navigation results that should be discarded.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import uz.myid.android.sdk.NavResult

internal val IgnoreResultCallback: (NavResult) -> Unit = {}
