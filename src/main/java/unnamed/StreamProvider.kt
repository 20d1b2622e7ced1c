package unnamed

import java.io.InputStream

/**
 * Opens an input stream for a fully qualified name, or returns null when it has none.
 */
interface StreamProvider {
    fun openStream(fqName: FqName): InputStream?
}
