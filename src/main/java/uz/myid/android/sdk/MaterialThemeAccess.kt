package uz.myid.android.sdk

import androidx.compose.material.MaterialTheme

/** Compose's Material theme (colors, typography, shapes) under the name the kit composables use. */
typealias MaterialThemeAccess = MaterialTheme
