package uz.myid.android.sdk

import androidx.core.content.ContextCompat

/** Permission checks, as the cheque screens name them: [ContextCompat.checkSelfPermission]. */
typealias PermissionHelper = ContextCompat
