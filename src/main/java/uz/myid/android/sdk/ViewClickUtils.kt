package uz.myid.android.sdk

/** The view helpers under the name the add-card screen gives them. */
typealias ViewClickUtils = ViewUtils
