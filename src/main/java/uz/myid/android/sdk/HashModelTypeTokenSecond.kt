/*
 * Gson type token, same generic type as HashModelTypeTokenFirst.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken
import uz.gallenex.retail.ui.auth.model.HashModel

class HashModelTypeTokenSecond: TypeToken<ApiError2<HashModel>>()
