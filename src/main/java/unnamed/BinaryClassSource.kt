/*
 * Wraps a loaded JVM Class as a BinaryClassLoader. The factory scans the class once with a
 * HeaderCollector, and makes an instance only when that scan yields a header. Later annotation
 * reads rescan the class through ClassFileReader with the caller's visitor.
 */
package unnamed

internal class BinaryClassSource private constructor(
    internal val klass: Class<*>,
    internal val header: ClassHeader
) : BinaryClassLoader {

    companion object Factory {
        fun create(klass: Class<*>): BinaryClassSource? {
            val collector = HeaderCollector()
            ClassFileReader.readClass(klass, collector)
            // Returns null when the collector found no header, so callers must handle classes that
            // cannot be read this way.
            return collector.header?.let { BinaryClassSource(klass, it) }
        }
    }

    override fun readHeader(): ClassHeader = header

    override fun readMemberAnnotations(visitor: BinaryClassLoader.MemberAnnotationVisitor, bytes: ByteArray?) {
        ClassFileReader.readMetadata(klass, visitor)
    }

    override fun readClassId(): ClassId {
        return ClassIdMapper.classIdOf(klass)
    }

    override fun readClassAnnotations(visitor: BinaryClassLoader.ClassAnnotationVisitor, bytes: ByteArray?) {
        ClassFileReader.readClass(klass, visitor)
    }

    override fun getLocation(): String {
        // For example, a.b.Outer$Inner becomes a/b/Outer$Inner.class, because only the dots are
        // replaced.
        return klass.name.replace('.', '/') + ".class"
    }

    /**
     * Equality and hashing use only klass, so two instances for the same class are equal whatever
     * their headers.
     */
    override fun equals(other: Any?): Boolean {
        return other is BinaryClassSource && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return BinaryClassSource::class.java.name + ": " + klass
    }
}
