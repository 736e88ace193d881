/*
 * Holds one card's monitoring data as Gson parses it, with SerializedName tying each property to
 * its JSON key, and implements java.io.Serializable so the object can go through Java
 * serialization.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so a response that lacks a key still parses, and callers must
 * null-check each field.
 */
data class CardMonitoringDetails(
    @SerializedName("id") val id: Long?,
    @SerializedName("pan") val pan: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("cardAccount") val cardAccount: String?,
    @SerializedName("fio") val fio: String?,
    @SerializedName("beginDate") val beginDate: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("expDate") val expDate: String?,
    @SerializedName("subscribedDate") val subscribedDate: String?,
    @SerializedName("regDate") val regDate: String?,
    @SerializedName("isActive") val isActive: Boolean?,
    @SerializedName("hasHistory") val hasHistory: Boolean?,
    @SerializedName("isPaid") val isPaid: Boolean?,
    @SerializedName("histories") val histories: ArrayList<CardMonitoringHistory>?,
) : Serializable
