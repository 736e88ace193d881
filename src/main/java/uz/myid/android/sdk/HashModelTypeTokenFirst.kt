/*
 * Gson type token for parsing ApiError2 wrapping a HashModel.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken
import uz.gallenex.retail.ui.auth.model.HashModel

class HashModelTypeTokenFirst: TypeToken<ApiError2<HashModel>>()
