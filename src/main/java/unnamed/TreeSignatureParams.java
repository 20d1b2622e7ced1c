/*
 * Derives fixed signature sizing from a tree digest identifier: the digest length, a Winternitz
 * value of 16, the two chain counts and their sum. It then looks up a matching TreeOid and rejects
 * the digest if none exists.
 */
package unnamed;

import java.util.Objects;

/**
 * Signature parameters derived from a tree digest.
 */
final class TreeSignatureParams
{
    private final org.bouncycastle.asn1.n  treeDigest;

    /**
     * Sum of len1 and len2
     */
    private final int totalLength;

    protected TreeSignatureParams(org.bouncycastle.asn1.n  treeDigest)
    {
        Objects.requireNonNull(treeDigest, "treeDigest == null");
        this.treeDigest = treeDigest;

        org.bouncycastle.crypto.p digest = DigestLookup.forOid(treeDigest);

        digestLength = HashTreeUtils.getDigestSize(digest);
        winternitzParam = 16;

        // For a 32-byte digest with w = 16 and log2(16) = 4, len1 = ceil(256 / 4) = 64 and len2 =
        // floor(log2(960) / 4) + 1 = 3, so totalLength = 67.
        len1 = (int)Math.ceil((double)(8 * digestLength) / (HashTreeUtils.log2(winternitzParam)));
        len2 = (int)Math.floor((HashTreeUtils.log2(len1 * (winternitzParam - 1))) / (HashTreeUtils.log2(winternitzParam))) + 1;
        totalLength = len1 + len2;
        treeParams = TreeOidRegistry.lookup(digest.getAlgorithmName(), digestLength, winternitzParam, totalLength);

        // Any combination without a registered OID fails construction with
        // IllegalArgumentException.
        if (treeParams == null)
        {
            throw new IllegalArgumentException("cannot find OID for digest algorithm: " + digest.getAlgorithmName());
        }
    }

    private final TreeOid treeParams;

    private final int digestLength;
    private final int winternitzParam;

    private final int len1;
    private final int len2;

    protected int getSignatureLength()
    {
        return totalLength;
    }

    public org.bouncycastle.asn1.n getTreeDigest()
    {
        return treeDigest;
    }



    protected int getDigestLength() {
        return digestLength;
    }

    protected int getWinternitzW() {
        return winternitzParam;
    }

}
