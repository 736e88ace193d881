/*
 * Function that maps an index to the stored transform applied to the list element at that index;
 * an out-of-range index throws from get.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class IndexMapper<T, R> : Function1<Int, R> {
  private val `$this_mapIndexed`: List<T>

  private val `$transform`: Function1<T, R>

  constructor(`$this_mapIndexed`: List<T>, `$transform`: Function1<T, R>) {
    this.`$this_mapIndexed` = `$this_mapIndexed`
    this.`$transform` = `$transform`
  }

  override fun invoke(index: Int): R {
    return `$transform`(`$this_mapIndexed`.get(index))
  }
}
