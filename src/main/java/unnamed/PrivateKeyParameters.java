/*
 * Holds a private BigInteger value and its domain parameters, passing true to the superclass
 * constructor.
 */
package unnamed;

import java.math.BigInteger;

public class PrivateKeyParameters extends KeyParameters
{
  private BigInteger value;

  public PrivateKeyParameters(BigInteger value, KeyDomainParameters dp) {
    super(true, dp);
    this.value = value;
  }

  public BigInteger getValue() {
    return value;
  }
}
