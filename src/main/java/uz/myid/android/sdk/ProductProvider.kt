package uz.myid.android.sdk

/**
 * Интерфейс для доступа к данным продукта.
 * Расширяет интерфейс [SessionComponent] свойством `product`,
 * которое предоставляет доступ к текущему продукту.
 */
interface ProductProvider : SessionComponent {

    /**
     * Свойство, предоставляющее доступ к данным продукта.
     * Возвращает объект [SecretCodeStore], представляющий текущий продукт.
     *
     * @property product Объект [SecretCodeStore], содержащий данные продукта.
     */
    val product: SecretCodeStore
}
