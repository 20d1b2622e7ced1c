/*
 * Extensions giving the binaryClass of the class ClassFinder finds, or null when it finds none.
 */
package unnamed

fun ClassFinder.findBinaryClass(javaClass: ClassMetadata): BinaryClassLoader? =
        findClass(javaClass)?.binaryClass

fun ClassFinder.findBinaryClass(classId: ClassId): BinaryClassLoader? =
        findClass(classId)?.binaryClass
