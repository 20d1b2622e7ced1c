package unnamed

/**
 * Finds class data through the Kotlin class finder and the deserialized descriptor resolver
 */
 
class KotlinClassDescriptorFinder(
  private val kotlinClassFinder: KotlinClassFinder,
  private val deserializedDescriptorResolver: DeserializedDescriptorResolver
) : ClassResolver {
  /**
   * Facade for finding classes by the class id
   *
   * @param classId Class id to search for as ClassId
   *
   * @return ClassData of the class, or null if the class is not found
   */
  override fun findClass(classId: ClassId): ClassData? {
    // A class the finder cannot locate gives null, not an error, so callers must handle a missing
    // class.
    val binaryClass = findBinaryClass(kotlinClassFinder, classId) ?: return null
    
   // The finder must return the binary class for exactly the requested id; this check runs only
   // when JVM assertions are enabled.
   assert(binaryClass.readClassId() == classId)

    return deserializedDescriptorResolver.readClassData(binaryClass)
  }
}
