package unnamed;

import net.dorsara.brivaro.R;

/** View ids of the video trimmer screen. */
public final class IdRes2 {
    public static final int closeButton = R.id.closeButton;
    public static final int saveButton = R.id.saveButton;
    public static final int trimmerView = R.id.trimmerView;
}
