package unnamed

import java.io.InputStream

class ResourceLoader {

    /**
     * Returns a stream for the resource at [path], or null if it is not found.
     */
    fun getResourceStream(path: String): InputStream? {
        // A null class loader means the bootstrap loader, so lookup falls back to the system class
        // loader.
        val classLoader = ResourceLoader::class.java.classLoader
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }
        val url = classLoader.getResource(path) ?: return null
        val connection = url.openConnection()
        // read the resource without the URL cache
        connection.useCaches = false
        return connection.getInputStream()
    }
}
