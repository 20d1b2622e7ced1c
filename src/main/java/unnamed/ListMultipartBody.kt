package unnamed

import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import java.util.UUID

/**
 * A multipart/form-data body: the text [fields] first, then each file of [files] (part name to file
 * path; a name may repeat). Files that cannot be read are left out.
 */
open class ListMultipartBody(
    private val files: List<Pair<String, String>>?,
    private val fields: Map<String, String>?
) {
    val boundary: String = "Brivaro-" + UUID.randomUUID().toString()

    fun toByteArray(): ByteArray {
        val out = ByteArrayOutputStream()
        fun line(text: String = "") = out.write((text + "\r\n").toByteArray(Charsets.UTF_8))
        fields?.forEach { (name, value) ->
            line("--$boundary")
            line("Content-Disposition: form-data; name=\"$name\"")
            line("Content-Type: text/plain; charset=UTF-8")
            line()
            line(value)
        }
        files?.forEach { (name, path) ->
            val file = File(path)
            if (!file.isFile) return@forEach
            line("--$boundary")
            line("Content-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"")
            line("Content-Type: " + (URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"))
            line()
            out.write(file.readBytes())
            line()
        }
        line("--$boundary--")
        return out.toByteArray()
    }
}
