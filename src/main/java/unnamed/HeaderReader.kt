/*
 * Reads header lines from a source until an empty line, with one character budget shared by all
 * lines this reader reads.
 */
package unnamed

import java.io.IOException

class HeaderReader(private val source: SourceBuffer) {
    private var bufferLimit = HTTP_HEADER_LIMIT

    @Throws(IOException::class)
    fun readHeaders(): HeaderList {
        val builder = HeaderList.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break

            builder.addLine(line)
        }

        return builder.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readLineLimit(bufferLimit)
        // Each line shrinks the budget; for example, a 100-character line leaves 262044 of 262144
        // for later lines.
        bufferLimit -= line.length
        return line
    }

    companion object {
        private const val HTTP_HEADER_LIMIT: Long = 256L * 1024
    }
}
