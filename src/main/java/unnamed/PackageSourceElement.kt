/*
 * Reflection source element for a package fragment that has no source file; its text shows the
 * fragment and its class-map keys.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile

class PackageSourceElement(private val packageFragment: PackageFragment) : SourceElement {
    override fun getContainingFile() = SourceFile.NO_SOURCE_FILE

    override fun toString(): String {
        return "$packageFragment: ${packageFragment.classMap().keys}"
    }
}
