package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * Map-backed multimap whose subclasses must override createCollection, which otherwise throws
 * AbstractMethodError.
 */
class AbstractMapBasedMultimap<K, V> extends AbstractMultimap<K, V> {

  AbstractMapBasedMultimap(Map<K, Collection<V>> map) {
    super(map);
  }

  /** Not supported here; subclasses must supply the collection. */
  protected Collection<V> createCollection()
  {throw new AbstractMethodError();
  }
}
