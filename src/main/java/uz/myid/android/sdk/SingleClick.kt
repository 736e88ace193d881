package uz.myid.android.sdk

import android.view.View

/** A click listener that ignores a repeated tap, as [setOnSafeClickListener] does. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)
