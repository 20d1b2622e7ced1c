/*
 * Looks up class data through the package fragments returned for the class's package and returns
 * the first non-null result; it returns null otherwise.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.j0

class PackageClassResolver(private val packageFragmentProvider: PackageFragmentProvider) : ClassResolver {
    override fun resolve(classId: ClassId): ClassData? {
        for (fragment in j0.c(packageFragmentProvider, classId.packageFqName)) {
            // Fragments that are not PackageFragment are skipped, and a null lookup moves on to
            // the next one.
            if (fragment is PackageFragment) return fragment.createMemberScope().resolve(classId) ?: continue
        }
        return null
    }
}
