package uz.myid.android.sdk

/** The fragment, amount and screenshot helpers, named as their callers name them. */
typealias UiUtils = AmountFormatter
