package uz.myid.android.sdk

sealed interface ProductsIntent {

    /**
     * Single stateless intent, so one shared object serves every request.
     */
    data object RequestActiveProducts : ProductsIntent
}
