package unnamed;

import net.dorsara.brivaro.R;

/** Layouts of the video trimmer screen. */
public final class LayoutRes2 {
    public static final int k4l_activity_video_trimmer = R.layout.k4l_activity_video_trimmer;
}
