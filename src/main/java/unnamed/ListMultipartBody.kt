package unnamed

import android.net.Uri
import net.dorsara.brivaro.application.BrivaroApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import java.util.UUID

/**
 * A multipart/form-data body: the text [fields] first, then each file of [files] (part name to file
 * path or a content uri; a name may repeat). Files that cannot be read are left out.
 */
open class ListMultipartBody(
    private val files: List<Pair<String, String>>?,
    private val fields: Map<String, String>?
) {
    val boundary: String = "Brivaro-" + UUID.randomUUID().toString()

    private val resolver get() = BrivaroApp.context.contentResolver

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
            // A gallery pick is a content uri: its bytes and type come from the content resolver.
            val content = if (path.startsWith("content://")) Uri.parse(path) else null
            val bytes = if (content != null) runCatching { resolver.openInputStream(content)?.use { it.readBytes() } }.getOrNull()
                else file.takeIf { it.isFile }?.readBytes()
            if (bytes == null) return@forEach
            line("--$boundary")
            line("Content-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"")
            line("Content-Type: " + ((content?.let { resolver.getType(it) } ?: URLConnection.guessContentTypeFromName(file.name)) ?: "application/octet-stream"))
            line()
            out.write(bytes)
            line()
        }
        line("--$boundary--")
        return out.toByteArray()
    }
}
