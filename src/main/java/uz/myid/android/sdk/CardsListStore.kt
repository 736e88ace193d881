package uz.myid.android.sdk

/**
 * Store typed by SelectorIntents as input, ItemListModel as state and UiResult as labels.
 */
internal interface CardsListStore : Store<SelectorIntents, ItemListModel, UiResult>
