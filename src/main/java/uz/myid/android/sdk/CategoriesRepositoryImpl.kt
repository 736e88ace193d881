/*
 * Fetches payment categories from the service and converts each remote entry into a
 * PaymentCategory, keeping the Result wrapper so that a failed call passes through unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.common.shared.model.locale.LanguageCode
import uz.gallenex.feature.myhome.categories.data.model.CategoryNameRu

// Loads payment categories and maps them to domain models; the title uses the current language.
internal class CategoriesRepositoryImpl(
    private val categoriesService: CategoriesService,
    private val languageManager: LanguageManager
) : CategoriesRepository {

    override suspend fun getPaymentCategories(): Result<List<PaymentCategory>> {
        val apiCall = categoriesService.getPaymentCategories()
        // The outer map only transforms a successful list; a name missing for the current
        // language, or for Russian, becomes an empty string rather than null.
        return apiCall.map { it.map { remoteCategory ->
            PaymentCategory(
                id = remoteCategory.id,
                icon = remoteCategory.logo,
                backgroundColor = remoteCategory.backgroundColor,
                title = remoteCategory.namesMap[languageManager.currentLocale().language].orEmpty(),
                percentage = remoteCategory.percentage,
                order = remoteCategory.order,
                names = CategoryNameRu(remoteCategory.names[LanguageCode.RU].orEmpty())
            )
        } }
    }
}
