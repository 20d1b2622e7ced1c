/*
 * Helpers over Java annotation arrays: one wraps every annotation in an AnnotationHolder, the
 * other finds the first annotation matching a fully qualified name.
 */
package unnamed

import java.lang.annotation.Annotation

internal fun Array<Annotation>.findAnnotation(fqName: FqName): AnnotationHolder? =
    this
        .firstOrNull {
            // Maps the annotation to its class, then to a class id, and compares that id's single
            // FqName; an empty array or no match yields null.
            ClassIdMapper.fromJavaClass(
                JavaAnnotationMapper.mapClass(
                    JavaAnnotationMapper.annotationType(
                        it
                    )
                )
            ).asSingleFqName() == fqName
        }
        ?.let { AnnotationHolder(it) }

internal fun Array<Annotation>.wrapAnnotations(): List<AnnotationHolder> = map { AnnotationHolder(it) }
