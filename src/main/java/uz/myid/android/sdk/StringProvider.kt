package uz.myid.android.sdk

/** The card flow's source of strings: the built ResourceProvider. */
typealias StringProvider = ResourceProvider
