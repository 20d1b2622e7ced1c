package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.h
import kotlin.reflect.jvm.internal.impl.descriptors.m

interface ContributedDescriptorProvider {
  /**
   * Returns the descriptors contributed to this scope that match the filters.
   *
   * @param kindFilter    [DescriptorKindFilter] to match descriptors.
   * @param nameFilter    predicate on the descriptor names that further filters the result.
   * @return  [Collection] of matching descriptors.
   */
  fun getContributedDescriptors(
    kindFilter: DescriptorKindFilter = DescriptorKindFilter.ALL,
    nameFilter: (ClassKey) -> Boolean = MemberScope.ALL_NAME_FILTER
  ): Collection<m>

  /**
   * Returns the [kotlin.reflect.jvm.internal.impl.descriptors.h] contributed for the given [ClassKey].
   *
   * @param name      [ClassKey] used to find the contributed classifier.
   * @param location  [LookupLocation] of the lookup.
   */
  fun getContributedClassifier(name: ClassKey, location: LookupLocation): h
}
