package uz.myid.android.sdk

/** Builds the stories' store and starts it, for the lazy holder that keeps it. */
object StoriesStoreInitializer : () -> StoreHolder {
    override fun invoke(): StoreHolder {
        // init is called before the holder is first handed to storeLazy.
        val iv = StoreHolder(InvokeFunction0)
        iv.init()
        return iv
    }
}
