package uz.myid.android.sdk

import androidx.core.content.ContextCompat

/** Permission checks, as the cheque screens name them: [ContextCompat.checkSelfPermission]. */
typealias PermissionHelper = ContextCompat

/** The same, under the name the cheque dialog's save click (ClickDispatcher9) gives it. */
typealias PermissionChecks = ContextCompat
