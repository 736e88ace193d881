/*
 * Describes one taken credit monitoring entry. Every property maps through SerializedName to an
 * identically named JSON key, and amounts, rate, dates and identifiers are all kept as strings, so
 * any arithmetic or date handling needs parsing first.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.SerializedName

/**
 * account is the only non-nullable property. itemType is the only var and is nullable with a
 * default of 0, so it can be reassigned after construction.
 */
data class TakenCreditMonitoringItem(
    @SerializedName("itemType")
    var itemType: Int? = 0,
    @SerializedName("branch")
    val branch: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("formId")
    val formId: String?,
    @SerializedName("docNum")
    val docNum: String?,
    @SerializedName("realSumma")
    val realSumma: String?,
    @SerializedName("rate")
    val rate: String?,
    @SerializedName("bank")
    val bank: String?,
    @SerializedName("account")
    val account: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("purpose")
    val purpose: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("summa")
    val summa: String?,
    @SerializedName("opSign")
    val opSign: String?,
    @SerializedName("num")
    val num: String?,
    @SerializedName("vdate")
    val vdate: String?,
    @SerializedName("ddate")
    val ddate: String?,
    @SerializedName("sdealId")
    val sdealId: String?,
)
