package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

/** The bank's response envelope, under the name that this package's response types use. */
typealias BaseResponse<T> = uz.gallenex.legacy.core.model.response.BaseResponse<T>
