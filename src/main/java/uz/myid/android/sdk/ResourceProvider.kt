package uz.myid.android.sdk

import android.content.Context

/** Gives screens the application context that their resources are read from. */
class ResourceProvider(val context: Context)
