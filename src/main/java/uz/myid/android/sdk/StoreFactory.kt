package uz.myid.android.sdk

object StoreFactory : () -> StoreHolder {
    override fun invoke(): StoreHolder {
        // init is called before the holder is first handed to storeLazy.
        val iv = StoreHolder(InvokeFunction0)
        iv.init()
        return iv
    }
}
