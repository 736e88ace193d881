/*
 * An internal callback that receives one batch of result items as an array.
 */
package uz.myid.android.sdk

internal interface ResultConsumer2 {
  fun consume(items: Array<ResultItem>)
}
