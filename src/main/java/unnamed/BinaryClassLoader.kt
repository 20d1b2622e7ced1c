/*
 * Declares a visitor-style contract for reading a compiled class: header, class id, location and
 * annotations. Class and member annotations are each read through a visitor, with optional cached
 * bytes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.v0

interface BinaryClassLoader {
    fun readHeader(): ClassHeader?
    fun readClassId(): ClassId?
    fun readClassAnnotations(visitor: ClassAnnotationVisitor, cachedBytes: ByteArray?)
    fun readMemberAnnotations(visitor: MemberAnnotationVisitor, cachedBytes: ByteArray?)
    fun getLocation(): String?
    interface MemberAnnotationVisitor {
        // Returns the visitor for one method's or field's annotations; the return types allow
        // null.
        fun visitMethod(key: ClassKey?, desc: String?, initial: Any?): ClassAnnotationVisitor?
        fun visitField(key: ClassKey?, desc: String?): ClassAnnotationVisitorWithIndex?
    }

    interface ClassAnnotationVisitor {
        /**
         * Yields a collector for one annotation's arguments; the return type allows null.
         */
        fun visitAnnotation(
            classId: ClassId?,
            source: v0?
        ): MemberAnnotationCollector?

        fun visitEnd()
    }

    interface ClassAnnotationVisitorWithIndex : ClassAnnotationVisitor {
        fun visitAnnotationWithIndex(
            index: Int, classId: ClassId?,
            source: v0?
        ): MemberAnnotationCollector?
    }

    interface MemberAnnotationCollector {
        /**
         * Arguments can nest: this returns another collector, and visitArray returns a
         * ClassAnnotationCollector whose visitAnnotation leads back here, so trees of any depth
         * can be walked.
         */
        fun visitNestedAnnotation(name: ClassKey?, classId: ClassId?): MemberAnnotationCollector?

        fun visitConstantValue(name: ClassKey?, value: Any)

        fun visitArray(name: ClassKey?): ClassAnnotationCollector?

        fun visitEnumEntry(name: ClassKey?, enumClass: ClassId, enumEntry: ClassKey)

        fun visitValue(name: ClassKey?, value: ProtoValue)

        fun visitEnd()
    }

    interface ClassAnnotationCollector {
        fun visitAnnotation(classId: ClassId?): MemberAnnotationCollector?

        fun visitValue(value: Any)

        fun visitEnumEntry(enumClass: ClassId, enumEntry: ClassKey)

        fun visitProtoValue(value: ProtoValue)

        fun visitEnd()
    }
}
