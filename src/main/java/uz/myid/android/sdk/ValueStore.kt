package uz.myid.android.sdk

@PublishedApi
internal interface ValueStore {
    /**
     * Возвращает ранее зарегистрированное значиение или null, если значение отсутствует.
     */
    operator fun get(key: String): Any?

    fun contains(value: Any): Boolean

    /**
     * Регистрация значения.
     *
     * @param key ключ регистрации.
     * @param createValue функция создания значения.
     *
     * @return [Subscription] для отмены регистрации
     */
    fun register(key: String, createValue: () -> Any): Subscription

    /**
     * Возвращает все текущие значения по ключу.
     */
    fun getAllValues(): Map<String, List<Any>>

    /**
     * Calling cancel undoes the register call that returned it.
     */
    interface Subscription {
        fun cancel()
    }
}
