package app.http

import coil.network.CacheResponse

/**
 * Kind 0 reads the whole header set; any other kind reads only the Content-Type header.
 */
class ResponseMediaTypeProvider(
    private val response: CacheResponse,
    private val kind: Int
) : () -> Any? {
    // Kind 0 parses the response headers, any other kind parses the Content-Type header (null when absent or malformed)
    override fun invoke(): Any? = when (kind) {
        0 -> okhttp3.CacheControl.parse(response.responseHeaders)
        else -> response.responseHeaders.get("Content-Type")?.let {
            try {
                com.google.android.material.datepicker.d.p(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
