package uz.myid.android.sdk

/** The date field's mask listener does the same as the number field's one. */
internal typealias DateFormatListener = InputFormatListener
