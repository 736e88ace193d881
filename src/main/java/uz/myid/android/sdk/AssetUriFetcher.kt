/*
 * Opens an app asset named by a Uri's path and returns it as an on-disk image source, with a mime
 * type guessed from that path. The nested factory returns a fetcher only for Uris that
 * UriHelper.isValid accepts, and null for all others.
 */
package uz.myid.android.sdk

import android.net.Uri
import android.webkit.MimeTypeMap

class AssetUriFetcher(
  private val data: Uri,
  private val options: ImageRequestOptions,
) : Fetcher {

    override suspend fun fetch(): BaseEntity {
        // The first path segment is dropped and the rest are joined, so segments [x, img,
        // logo.png] give the asset path "img/logo.png".
        val path = data.pathSegments.drop(1).joinToString("/")
        val source = ImageSources.buffer(ImageSources.source(options.context.assets.open(path)))
        return CacheKey(
            source = ImageSource(
                source = source,
                fileSystem = SdkDefaultSpec(),
                readContext = LazyContextProvider(options.context),
            ),
            mimeType = UriHelper.getMimeType(MimeTypeMap.getSingleton(), path),
            dataSource = DataSource.DISK,
        )
    }

    class AssetUriFetcherFactory : Fetcher.Factory<Uri> {

        override fun createFetcher(
            data: Uri,
            options: ImageRequestOptions,
        ): Fetcher? {
            return if (!UriHelper.isValid(data)) {
                null
            } else {
                AssetUriFetcher(data = data, options = options)
            }
        }
    }
}
