/*
 * Builds a callback that sends CardsAction.ContinueClick to onAction on every call.
 */
package uz.myid.android.sdk

fun ActionSelectedCallback(onAction: (CardsAction) -> Unit): () -> Unit = {
    onAction.invoke(CardsAction.ContinueClick)
}
