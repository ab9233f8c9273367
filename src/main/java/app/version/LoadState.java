/*
 * Records a state code with minor and major numbers, built from config flags checked as complete,
 * pending, then disabled.
 */
package app.version;

import q1.ConfigFlags;

public final class LoadState {
    public static LoadState fromConfig(ConfigFlags config) {
        if (config.complete) {
            return new LoadState(3, 0, 0);
        }
        if (config.pending) {
            return new LoadState(2, 0, 0);
        }
        if (config.disabled) {
            return new LoadState(0, 0, 0);
        }
        // Only the fallback code 1 copies version numbers; minor 4 and major 7 give LoadState(1,
        // 4, 7).
        return new LoadState(1, config.minor, config.major);
    }

    public int state;
    public int minor;
    public int major;

    public LoadState(int a, int b, int c) {
        this.state = a;
        this.minor = b;
        this.major = c;
    }

    /**
     * Major comes before minor here, unlike the three-int constructor, and flag is ignored.
     */
    public LoadState(int state, int major, int minor, boolean flag) {
        this.state = state;
        this.major = major;
        this.minor = minor;
    }

    public LoadState(int state) {
    }

    public LoadState() {
        this.state = 0;
        this.minor = 0;
        this.major = 0;
    }

    public boolean isReady() {
        return this.state == 3;
    }
}
