package uz.myid.android.sdk

import androidx.activity.result.contract.ActivityResultContracts

/** AndroidX's contract that asks for one runtime permission and answers whether it was granted. */
typealias RequestPermissionContract = ActivityResultContracts.RequestPermission
