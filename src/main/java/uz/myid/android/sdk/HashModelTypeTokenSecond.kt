package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.HashModel

/**
 * Captures the same type as HashModelTypeTokenFirst.
 */
class HashModelTypeTokenSecond: TypeCapture<ApiError2<HashModel>>()
