/*
 * Bundles a name resolver, class proto, metadata version and source element.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ClassProto,
    val metadataVersion: AppVersion,
    val sourceElement: SourceElement
)
