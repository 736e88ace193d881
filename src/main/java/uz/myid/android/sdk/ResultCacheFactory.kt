/*
 * Singleton factory that builds a new ResultCache on every invocation.
 */
package uz.myid.android.sdk

internal object ResultCacheFactory : () -> ResultCache {
    public override operator fun invoke(): ResultCache {
        return ResultCache()
    }
}
