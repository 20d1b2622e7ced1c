package unnamed;

import net.dorsara.brivaro.R;

/** Strings of the video trimmer screen. */
public final class StringRes2 {
    public static final int smaller_time_trimmer = R.string.smaller_time_trimmer;
    public static final int larger_time_trimmer = R.string.larger_time_trimmer;
}
