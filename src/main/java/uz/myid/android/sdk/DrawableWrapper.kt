package uz.myid.android.sdk

import androidx.core.graphics.drawable.DrawableCompat

/** AndroidX's DrawableCompat (wrap, tint) under the name the UI kit uses. */
typealias DrawableWrapper = DrawableCompat
