/*
 * Store with selector intents, item list state and UiResult labels.
 */
package uz.myid.android.sdk

interface CardsListStore : Store3<SelectorIntents, ItemListModel, UiResult>
