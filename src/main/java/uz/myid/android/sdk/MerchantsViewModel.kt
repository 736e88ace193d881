package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel для обработки состояния списка мерчантов.
 */
class MerchantsViewModel(
    merchantsRepository: MerchantsRepository,
    private val languageManager: LanguageManager
) : BaseViewModel3<MyHomeMerchantsState, MerchantIntent, MerchantsAction>() {

    /**
     * The constructor takes a MerchantsRepository, but the rest of the class only sees it as a
     * MerchantsDataSource.
     */
    private val merchantsRepository: MerchantsDataSource = merchantsRepository

    override fun handleIntent(intent: MerchantIntent) {
        when (intent) {
            // Paging and retry both fetch with the state as it is when the intent arrives. All
            // other intents are ignored here.
            MerchantIntent.RequestMoreMerchants,
            MerchantIntent.RetryMerchantsRequest -> {
                fetchData(currentState())
            }
            else -> Unit
        }
    }

    override fun handleAction(action: MerchantsAction) {
        when (action) {
            is MerchantsAction.Load -> {
                fetchData(currentState())
            }
            else -> Unit
        }
    }

    /**
     * Загружает список мерчантов или подкатегорий.
     *
     * Описание:
     * Получает данные из репозитория, обновляет состояние в зависимости от режима и типа данных.
     * Логика:
     * 1. Переключает состояние в "загрузка".
     * 2. Получает мерчантов или подкатегории из репозитория.
     * 3. Обновляет состояние с данными или ошибкой.
     * 4. В подкатегорийном режиме загружает мерчантов по первой подкатегории.
     *
     * @param state Текущее состояние списка мерчантов.
     *
     * Пограничные случаи:
     * - Если состояние уже в "загрузке" или с ошибкой, состояние сбрасывается и запрос не выполняется.
     * - При ошибке репозитория состояние обновляется с ошибкой.
     */
    private fun fetchData(state: MyHomeMerchantsState) {
        CoroutineLauncher.launchJob(viewModelScope) {
            // The guard checks the state captured when fetchData was called, not the latest one. A
            // request that arrives while loading, or after an error, clears the merchant list and
            // cache and starts no fetch. Only the request after that actually loads.
            if (state.isLoading || state.error) {
                initLoadingState()
                return@launchJob
            }

            // isLoading is set before the repository call, so a request that comes in meanwhile
            // hits the guard above instead of starting a parallel fetch.
            updateState { it.copy(isLoading = true) }

            // In subcategory mode, merchants load only after the subcategories arrive
            // successfully. A failure sets subcategoriesError and skips the merchant request.
            if (state.isSubcategoriesMode) {
                withContext(Dispatchers.IO) {
                    merchantsRepository.getSubcategories()
                }.fold(
                    onSuccess = { subcategories ->
                        updateState { it.copy(isLoading = false, subcategories = subcategories) }
                        val subcategory = currentState().subcategories.firstOrNull()
                        subcategory?.let {
                            // The copy keeps currentPage and the cache from the captured state and
                            // swaps in only the fresh subcategories. Only the first subcategory is
                            // loaded. With an empty list no merchant request is made.
                            fetchMerchants(
                                state.copy(subcategories = currentState().subcategories),
                                it.id ?: 100500
                            )
                        }
                    },
                    onFailure = { e ->
                        updateState { it.copy(isLoading = false, subcategoriesError = true) }
                    }
                )
            } else {
                // Without a subcategory, loadedSubcategoryId is recorded as 0.
                updateState { it.copy(isLoading = false) }
                fetchMerchants(state, null)
            }
        }
    }

    /**
     * Загружает мерчантов из репозитория.
     *
     * Описание:
     * Получает список мерчантов из репозитория и обновляет состояние.
     *
     * Логика:
     * 1. Устанавливает состояние загрузки мерчантов.
     * 2. Выполняет запрос к репозиторию через getMerchants.
     * 3. При успехе объединяет новые данные с кэшем, обновляет состояние и кэш.
     * 4. При ошибке устанавливает состояние ошибки и подставляет данные из кэша.
     *
     * @param state Текущее состояние списка мерчантов.
     * @param subcategoryId ID подкатегории (если применимо).
     */
    private fun fetchMerchants(state: MyHomeMerchantsState, subcategoryId: Int?) {
        CoroutineLauncher.launchJob(viewModelScope) {
            // needToLoadMerchants and loadedSubcategoryId change before the request starts, so
            // they reflect the requested subcategory even when the request fails.
            updateState {
                it.copy(
                    isMerchantsLoading = true,
                    needToLoadMerchants = false,
                    loadedSubcategoryId = subcategoryId ?: 0
                )
            }

            withContext(Dispatchers.IO) {
                merchantsRepository.getMerchants(
                    subcategoryId = subcategoryId,
                    isSubcategoriesMode = state.isSubcategoriesMode,
                    currentPage = state.currentPage
                )
            }.fold(
                onSuccess = { newMerchants ->
                    val mergedData = hashSetOf<Merchant>().apply {
                        // The merge goes into a HashSet, so merchants that are equal by
                        // Merchant.equals appear once and the order is not kept. For example, a
                        // loaded list of {A, B} and a new page of {B, C} give {A, B, C}.
                        addAll(state.merchantsData)
                        addAll(newMerchants.merchants)
                    }
                    updateState {
                        // The cache keeps only the newest response; the next merge combines
                        // everything loaded so far with the following page.
                        it.copy(
                            isMerchantsLoading = false,
                            merchantsData = mergedData,
                            merchantsDataCache = newMerchants
                        )
                    }
                },
                onFailure = { e ->
                    updateState {
                        // On failure the list keeps the merchants loaded so far. error is set, so
                        // the next request resets the state instead of loading.
                        it.copy(
                            isMerchantsLoading = false,
                            merchantsData = state.merchantsData,
                            error = true
                        )
                    }
                }
            )
        }
    }

    /**
     * Инициализирует состояние загрузки.
     *
     * Описание:
     * Очищает кэш мерчантов и сбрасывает состояние ошибки.
     *
     * Логика:
     * 1. Сбрасывает данные о мерчантах в состоянии.
     * 2. Сбрасывает кэш мерчантов.
     * 3. Снимает флаг ошибки.
     */
    private fun initLoadingState() {
        // isLoading is left as it is. Only the list, the cache and the error flag are reset.
        updateState {
            it.copy(
                merchantsData = hashSetOf(),
                merchantsDataCache = null,
                error = false
            )
        }
    }

}
