package unnamed;

/** Who signs a pledge: the name written under the statement on the pledge camera. */
public interface Signature2 {
    String getName();
}
