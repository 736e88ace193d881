package uz.myid.android.sdk

public object ResultCacheFactory : () -> ResultCache {
    /**
     * Each call returns a fresh cache built with 0.
     */
    public override operator fun invoke(): ResultCache {
        return ResultCache(0)
    }
}
