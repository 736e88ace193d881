package uz.myid.android.sdk

/** The address of a product's document: the file's path under the host. */
object PdfUrlBuilder {
    fun build(host: String, path: String): String = host.trimEnd('/') + "/" + path.trimStart('/')
}
