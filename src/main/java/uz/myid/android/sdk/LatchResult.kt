/*
 * Mutable holder that pairs an optional CountDownLatch with a nullable value of type T.
 */
package uz.myid.android.sdk

import java.util.concurrent.CountDownLatch

internal class LatchResult<T> {
    var latch: CountDownLatch? = null

    var value: T? = null
}
