package uz.myid.android.sdk

/**
 * The API that a composite API is made of, beside its modifier provider.
 */
interface BaseApi
