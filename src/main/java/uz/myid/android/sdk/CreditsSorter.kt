package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * Lambda для сортировки и сохранения списка кредитов, реализованная как функция с одним аргументом.
 *
 * Принимает список кредитов, сортирует его с использованием SortOrderComparator
 * и сохраняет результат через CreditsRepository.
 *
 * @param adapter Репозиторий, в который сохраняется отсортированный список.
 */
class CreditsSorter(private val adapter: CreditsRepository) : Lambda(1),
    Function1<ArrayList<BankProductsModel>?, Unit> {
    /**
     * Сортирует и сохраняет список кредитов.
     *
     * Сортирует data с использованием SortOrderComparator и сохраняет результат через adapter.save.
     *
     * @param data Список кредитов для сортировки и сохранения; null недопустим.
     */
    override fun invoke(data: ArrayList<BankProductsModel>?) {
        // A null list throws a NullPointerException here. sortedWith returns a new list, so the
        // caller's list is left unsorted.
        val creditsUI = data!!
            .sortedWith(SortOrderComparator())
        // The adapter always receives the sorted copy, never the original list.
        adapter.submitList(creditsUI)
    }
}
