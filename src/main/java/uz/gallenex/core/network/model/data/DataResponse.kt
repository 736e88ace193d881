package uz.gallenex.core.network.model.data

/** The bank's response envelope: details, data, code, message and success. */
typealias DataResponse<T> = uz.myid.android.sdk.DefaultResponse<T>
