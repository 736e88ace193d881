/*
 * A closed set of card-flow results, close or back, which also count as card states.
 */
package uz.myid.android.sdk

sealed interface CardResult : CardState {
  object CloseAction : CardResult
  object BackAction : CardResult
}
