/*
 * Sends a JPEG to a scan service and returns the response text. It first reads a per-install id
 * from shared preferences, creating and saving one if it is missing. The id, language, version and
 * base64 image are then written to text through MapWriter and sent as UTF-8 bytes in one POST.
 * Connection, send and read failures, and blank responses, all surface as InputException.
 */
package app.card

import android.content.SharedPreferences
import android.util.Base64
import app.ui.AppContext
import app.ui.InputException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * POSTs a JPEG image as JSON to the scan endpoint and returns the raw response body.
 * Requests are attributed by a per-install UUID.
 */
object ScanClient {
    @JvmStatic
    fun scanImage(jpeg: ByteArray, lang: String): String {
        val sharedPrefs: SharedPreferences = AppContext.deps.prefs.value
        var installId = sharedPrefs.getString("iid", null)
        // Only the first call on an install creates an id; later calls reuse the stored one.
        if (installId == null) {
            installId = UUID.randomUUID().toString()
            AppContext.getPrefs().edit().putString("iid", installId).apply()
        }
        val imageB64 = Base64.encodeToString(jpeg, 2)
        val params = mapOf(
            "install_id" to installId,
            "lang" to lang,
            "app_version" to "0.3.0",
            "image_jpeg_b64" to imageB64,
        )
        val builder = StringBuilder()
        MapWriter.write(builder, params)
        val spreadParamText = builder.toString()
        val data = spreadParamText.toByteArray(Charsets.UTF_8)

        // Failures while connecting or sending the body are reported as InputException.
        val conn: HttpURLConnection
        try {
            // The endpoint can be replaced through the app.scan.url system property.
            conn = URL(System.getProperty("app.scan.url", "https://api.example/v1/scan")).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 15_000
            conn.readTimeout = 45_000
            conn.setRequestProperty("Content-Type", "application/json")
            // The declared length is the UTF-8 byte count rather than the string length, so
            // multibyte characters are counted correctly.
            conn.setFixedLengthStreamingMode(data.size)
            conn.outputStream.use { it.write(data) }
        } catch (e: Exception) {
            throw InputException(e.toString())
        }
        try {
            val responseCode = conn.responseCode
            // Non-2xx responses still return the error body when one is present.
            val inputStream: InputStream? = if (responseCode in 200..299) conn.inputStream else conn.errorStream
            // A missing stream becomes an empty string, which the blank check below turns into an
            // error.
            val body = inputStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            if (body.isBlank()) {
                throw InputException("HTTP $responseCode empty")
            }
            return body
        } catch (ioe: IOException) {
            throw InputException(ioe.toString())
        } finally {
            // The connection is disconnected on success and on every error path.
            conn.disconnect()
        }
    }
}
