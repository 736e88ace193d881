/*
 * Packs a category id, an optional category model, two flags and a title into a parcelable
 * argument. The secondary constructor covers the case with only an id and a title.
 */
package uz.gallenex.feature.payments.category.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.payments.category.data.model.PaymentCategoryModel

@Parcelize
internal class PaymentsCategoryArgs(
    val categoryId: Long,
    val category: PaymentCategoryModel?,
    val isSubCategory: Boolean,
    val isActive: Boolean,
    val title: String?,
) : Parcelable {

    /**
     * Sets no category model and both flags to false.
     */
    constructor(categoryId: Long, title: String?) : this(
        categoryId = categoryId,
        category = null,
        isSubCategory = false,
        isActive = false,
        title = title,
    )
}
