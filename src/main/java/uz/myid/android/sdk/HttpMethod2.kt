/*
 * Lists the three HTTP methods GET, POST and DELETE.
 */
package uz.myid.android.sdk

enum class HttpMethod2 {
    GET,
    POST,
    DELETE
}
