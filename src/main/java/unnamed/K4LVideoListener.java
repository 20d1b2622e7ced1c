package unnamed;

/** Events of the K4LVideoTrimmer view itself. */
public interface K4LVideoListener {
    /** A video was loaded and the trim range set back to its start. */
    void onTrimReset();
}
