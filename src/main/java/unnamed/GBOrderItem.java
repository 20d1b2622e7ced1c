package unnamed;

/** One line of a gold-box order as the read-only order viewer shows it. */
public interface GBOrderItem {
    String imageUrl();

    /** "success" or "fail" once the line's keep or return was processed. */
    String status();

    String info();

    String name();

    String size();

    float originalPrice();

    float price();

    String returnStatus();
}
