/*
 * Turns a CashBackField into a JSON string and parses one back, using a new Gson per call.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.Gson

object CashbackConvertor {
    fun fromCashbackToString(field: CashBackField?): String? {
        return Gson().toJson(field)
    }

    fun toList(s: String?): CashBackField? {
        return Gson().fromJson(s, CashBackField::class.java)
    }
}
