/*
 * Builds a Java binary class name from a class id.
 */
@file:JvmName("JvmClassNames")

package unnamed

fun toJavaClassName(classId: ClassId): String {
    return buildJavaClassName(classId)
}

private fun buildJavaClassName(classId: ClassId): String {
    // Example: package a.b with Outer.Inner gives a.b.Outer$Inner; in the root package the result
    // is Outer$Inner.
    val name = classId.relativeClassName.asString().replace('.', '$')

    return if (classId.packageFqName.isRoot) {
        name
    } else {
        classId.packageFqName.toString() + "." + name
    }
}
