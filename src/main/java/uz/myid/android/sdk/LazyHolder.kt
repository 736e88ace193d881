package uz.myid.android.sdk

class LazyHolder {
    companion object {
        @JvmField
        val lazyNull = LocalFactory.create(NullProvider)
    }

    object NullProvider : () -> Nothing? {
        override fun invoke(): Nothing? = null
    }
}
