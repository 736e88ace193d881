/*
 * Models a bank product decoded from a serialized response. Nullable fields carry currency, credit
 * packages, amount limits, files and display flags, while names, titles and descriptions arrive as
 * three per-language strings each. The three LocaleData properties default to objects built from
 * those strings, so callers can read one localized value per text. They are marked contextual, so
 * decoding needs a LocaleData serializer registered in the serializers module.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.gallenex.common.shared.model.locale.LocaleData

/**
 * Under default Json settings, nullable properties without a default are still required keys.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.terms.data.datasource.rest.response.BankProductResponse")
data class BankProductResponse(
    val currency: String?,
    val packages: ArrayList<BankProductCreditPackage>?,
    val permission: BankProductCreditPermission?,
    val descriptionEn: String?,
    val descriptionRu: String?,
    val descriptionUz: String?,
    val files: ArrayList<BankProductFile>?,
    val id: Long = 0,
    val imageUrl: String = "",
    val isPaid: Boolean?,
    val items: ArrayList<BankProductItem>?,
    val maxAmount: Double?,
    val minAmount: Double?,
    val fullImageUrl: String?,
    val termUnit: String?,
    val nameEn: String = "",
    val nameRu: String = "",
    val nameUz: String = "",
    val paidAmount: Double?,
    val paidCurrency: Long?,
    val productCode: String?,
    val productManual: BankProductManual?,
    val productType: String?,
    val popUp: BankProductPopUp?,
    val showCalculator: Boolean?,
    val status: String = "",
    val titleEn: String = "",
    val titleRu: String = "",
    val titleUz: String = "",
    val term: String?,
    val version: String = "",
    @Contextual
    val description: LocaleData = LocaleData(descriptionEn, descriptionRu, descriptionUz),
    @Contextual
    val name: LocaleData = LocaleData(nameEn, nameRu, nameUz),
    @Contextual
    val title: LocaleData = LocaleData(titleEn, titleRu, titleUz)
) {
    companion object
}
