package uz.myid.android.sdk

/**
 * Элемент переключателя направления
 */
internal sealed class DirectionSwitcherItem : IdentifiedItem2 {

    /**
     * Every switcher item reports the same id, so identity cannot tell two items apart.
     */
    final override val id: String = "unspecified"

    /**
     * Тип элемента для направления "откуда-куда"
     */
    abstract val fromToItemType: DirectionItemType

    /**
     * Тип элемента для направления "куда-откуда"
     */
    abstract val toFromItemType: DirectionItemType

    /**
     * Модель переключателя направления
     */
    abstract val directionSwitcherModel: DirectionSwitcherModel

    /**
     * Реализация по умолчанию
     */
    data class DefaultImpl(
        override val fromToItemType: DirectionItemType,
        override val toFromItemType: DirectionItemType,
        override val directionSwitcherModel: DirectionSwitcherModel
    ) : DirectionSwitcherItem()

    /**
     * The private constructor blocks instantiation; only the companion function is usable.
     */
    class Factory private constructor() {

        companion object {

            /**
             * Возвращает реализацию по умолчанию, используя значения параметров из базовой реализации
             */
            fun createWithDefaults(
                base: DirectionSwitcherItem,
                fromToItemType: DirectionItemType = base.fromToItemType,
                toFromItemType: DirectionItemType = base.toFromItemType,
            ) = DefaultImpl(
                fromToItemType = fromToItemType,
                toFromItemType = toFromItemType,
                directionSwitcherModel = base.directionSwitcherModel
            )
        }
    }
}
