package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.HashModel

/**
 * The subclass preserves the generic type ApiError2<HashModel> at runtime.
 */
class HashModelTypeTokenFirst: TypeCapture<ApiError2<HashModel>>()
