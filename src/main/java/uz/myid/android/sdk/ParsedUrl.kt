/*
 * Holds the parts of a parsed URL, checks the port range, defaults a missing protocol to HTTP and
 * sets up lazily computed values. Equality, hashing and string form all rest on urlString alone.
 */
package uz.myid.android.sdk

class ParsedUrl(
  protocolOrNull: UrlProtocol?,
  host: String,
  port: Int,
  pathSegments: ArrayList<String>,
  parameters: Storage,
  fragment: String,
  username: String?,
  password: String?,
  urlString: String,
) {
  lateinit var cachedSegments: List<String>
  lateinit var cachedValues: List<String>
  val host: String
  val port: Int
  val parameters: Storage
  val username: String?
  val password: String?
  val urlString: String
  val protocolOrNull: UrlProtocol?
  val protocol: UrlProtocol
  val decodedPathSegments: Lazy<*>
  val decodedQueryNames: Lazy<*>

  init {
      this.host = host
      this.port = port
      this.parameters = parameters
      this.username = username
      this.password = password
      this.urlString = urlString

      // Port 0 passes, so 0 serves as unset; for example, 65536 or -1 throws
      // IllegalArgumentException.
      require(this.port >= 0 && this.port < 65536) {
          "Port must be between 0 and 65535, or 0 if not set. Provided: ${this.port}"
      }

      lazy(SegmentListLambda(pathSegments, 1))
      this.protocolOrNull = protocolOrNull
      // A null protocolOrNull yields protocol HTTP while protocolOrNull stays null, so callers can
      // tell an explicit protocol from a defaulted one.
      this.protocol = protocolOrNull ?: UrlProtocol.HTTP
      lazy(UrlSegmentsLambda(pathSegments, this))
      lazy(UrlPropertyLambda(this, 2))
      lazy(UrlValueLambda(this, 1))
      this.decodedPathSegments = lazy(UrlStringLambda(this, 1))
      this.decodedQueryNames = lazy(UrlPartLambda(this, 1))
      lazy(UrlTextLambda(this, 1))
  }

  override fun equals(other: Any?): Boolean {
      if (this === other) {
          return true
      }
      if (other !is ParsedUrl) {
          return false
      }
      // Two instances with the same urlString are equal whatever their other fields hold,
      // consistent with hashCode.
      return this.urlString == other.urlString
  }

  override fun hashCode(): Int {
      return this.urlString.hashCode()
  }

  override fun toString(): String {
      return this.urlString.toString()
  }
}
