package lib.download.core;

/** Download bookkeeping shared by the effect lists. */
public class DownloadHelper {
    /** Counts of the downloads started and finished since the last reset. */
    public static class DownloadHelperStats {
        public static final DownloadHelperStats instance = new DownloadHelperStats();
        public int started;
        public int finished;

        public void reset() {
            started = 0;
            finished = 0;
        }
    }
}
