package uz.myid.android.sdk

import androidx.activity.result.ActivityResultRegistry

typealias ResultRegistry = ActivityResultRegistry
