package uz.myid.android.sdk

class CallbackBlockHolder<T, R>(block: ReadDeepRecursiveCoroutine) {
    lateinit var block: ContentFunction<DeepRecursiveScope<T, R>, T, Continuation2<R>, Any?>
}
