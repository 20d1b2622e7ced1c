/*
 * Presents a map's values as a live collection. Size, emptiness, contains and clear go straight to
 * the backing map, and iteration walks its entry set through ValueIterator. Removals first try
 * AbstractCollection's iterator-based versions and, on UnsupportedOperationException, fall back to
 * removing the matching keys from the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Implementation of Map#values() collection. */
final class MapValuesCollection<K, V> extends AbstractCollection<V> {

  final Map<K, V> backingMap;

  MapValuesCollection(Map<K, V> backingMap) {
    this.backingMap = backingMap;
  }

  @Override
  public final void clear() {
    backingMap.clear();
  }

  @Override
  public final boolean contains(@NullableDecl Object o) {
    return backingMap.containsValue(o);
  }

  @Override
  public final boolean isEmpty() {
    return backingMap.isEmpty();
  }

  @Override
  public final Iterator<V> iterator() {
    return new ValueIterator(backingMap.entrySet().iterator());
  }

  @Override
  public final boolean remove(Object o) {
    try {
      return super.remove(o);
    } catch (UnsupportedOperationException e) {
      // Only the first entry whose value matches is removed; for {a=1, b=1}, remove(1) drops one
      // key and returns true.
      for (Map.Entry<K, V> entry : backingMap.entrySet()) {
        if (ObjectUtils.equal(o, entry.getValue())) {
          backingMap.remove(entry.getKey());
          return true;
        }
      }
      return false;
    }
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    Objects.requireNonNull(c);
    try {
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // Keys are gathered first and removed afterwards through keySet, so the map is not changed
      // while its entry set is being iterated.
      Set<K> toRemove = new HashSet<>();
      for (Map.Entry<K, V> entry : backingMap.entrySet()) {
        if (c.contains(entry.getValue())) {
          toRemove.add(entry.getKey());
        }
      }
      return backingMap.keySet().removeAll(toRemove);
    }
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
    Objects.requireNonNull(c);
    try {
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      Set<K> toRetain = new HashSet<>();
      for (Map.Entry<K, V> entry : backingMap.entrySet()) {
        if (c.contains(entry.getValue())) {
          toRetain.add(entry.getKey());
        }
      }
      // Returns true if any key whose value is absent from c was removed.
      return backingMap.keySet().retainAll(toRetain);
    }
  }

  @Override
  public final int size() {
    return backingMap.size();
  }
}
