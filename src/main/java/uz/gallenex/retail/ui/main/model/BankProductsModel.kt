/*
 * Describes one bank product as a plain data holder: its name, title and description in three
 * language variants, amount limits, currency, term, status and codes, plus nested credit packages,
 * permission, manual, popup settings, banner items and files, and payment fields. Each property is
 * tied to a serialized key by @SerializedName, and the key matches the property name except for
 * packages, permission and popUp. Implementing Serializable lets instances go through Java
 * serialization, provided every non-null nested value is serializable too.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import java.util.ArrayList

import uz.gallenex.retail.ui.credit.model.CreditPackage
import uz.gallenex.retail.ui.credit.model.CreditPermission
import uz.gallenex.retail.ui.credit.model.ProductManual
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.myid.android.sdk.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Only version
 * and productType are var; all other fields are read-only. The items and files lists start empty
 * but may still be null, so callers must null-check them. Equality and hashCode cover every field,
 * including the two mutable ones, so changing version or productType changes the hashCode.
 */
data class BankProductsModel(

    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("nameUz")
    val nameUz: String = "",

    @SerializedName("nameRu")
    val nameRu: String = "",

    @SerializedName("nameEn")
    val nameEn: String = "",

    @SerializedName("titleUz")
    val titleUz: String = "",

    @SerializedName("titleEn")
    val titleEn: String = "",

    @SerializedName("titleRu")
    val titleRu: String = "",

    @SerializedName("minAmount")
    val minAmount: Double? = 0.0,

    @SerializedName("maxAmount")
    val maxAmount: Double? = 0.0,

    @SerializedName("descriptionUz")
    val descriptionUz: String? = "",

    @SerializedName("descriptionEn")
    val descriptionEn: String? = "",

    @SerializedName("descriptionRu")
    val descriptionRu: String? = "",

    @SerializedName("imageUrl")
    val imageUrl: String = "",

    @SerializedName("fullImageUrl")
    val fullImageUrl: String? = null,

    @SerializedName("version")
    var version: String = "",

    @SerializedName("status")
    val status: String = "",

    @SerializedName("productType")
    var productType : String? = null,

    @SerializedName("currency")
    val currency: String = "",

    @SerializedName("available")
    val available: Boolean? = null,

    @SerializedName("productCode")
    val productCode: String = "",

    @SerializedName("showCalculator")
    val showCalculator: Boolean? = null,

    @SerializedName("term")
    val term: String = "",

    @SerializedName("productManual")
    val productManual: ProductManual? = null,

    @SerializedName("packages")
    val creditPackages: ArrayList<CreditPackage>? = null,

    @SerializedName("permission")
    val creditPermission: CreditPermission? = null,

    @SerializedName("popUp")
    val popUpEntity: ShowCredit = ShowCredit(1, false, false, false, false, "0"),

    @SerializedName("items")
    val items: ArrayList<BannerProductItem>? = arrayListOf(),

    @SerializedName("files")
    val files: ArrayList<BannerProductFile>? = arrayListOf(),

    @SerializedName("sortOrder")
    val sortOrder: Int? = null,

    @SerializedName("isInstallmentAvailable")
    val isInstallmentAvailable: Boolean? = null,

    @SerializedName("isPaid")
    val isPaid: Boolean? = null,

    @SerializedName("paidAmount")
    val paidAmount: Double? = null,

    @SerializedName("paidCurrency")
    val paidCurrency: Int? = null

) : Serializable
