package unnamed;

public final class VarianceSwitchMap {
    // Case number of each Variance constant, indexed by ordinal.
    public static final int[] $SwitchMap$unnamed$Variance = new int[Variance.values().length];

    static {
        $SwitchMap$unnamed$Variance[Variance.INVARIANT.ordinal()] = 1;
        $SwitchMap$unnamed$Variance[Variance.IN_VARIANCE.ordinal()] = 2;
        $SwitchMap$unnamed$Variance[Variance.OUT_VARIANCE.ordinal()] = 3;
    }
}
