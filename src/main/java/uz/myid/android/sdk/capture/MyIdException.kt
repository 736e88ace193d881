package uz.myid.android.sdk.capture

import androidx.annotation.Keep

/**
 * SDK ichidagi xatoliklar modeli.
 */
@Keep
public data class MyIdException(public val message: String, public val code: Int)
