/*
 * Checks how LoadState.fromConfig reduces three flags to one state number. complete gives 3
 * whatever else is set, then pending gives 2, then disabled gives 0, and no flag set gives 1.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import q1.ConfigFlags;

public class LoadStateTest {

    private static LoadState state(boolean complete, boolean pending, boolean disabled) {
        ConfigFlags flags = new ConfigFlags();
        flags.complete = complete;
        flags.pending = pending;
        flags.disabled = disabled;
        // Minor and major get distinct values, 4 and 9, so swapping them in the loading state
        // would fail the last two asserts.
        flags.minor = 4;
        flags.major = 9;
        return LoadState.fromConfig(flags);
    }

    @Test
    public void completeBeatsPendingBeatsDisabled() {
        assertEquals(3, state(true, true, true).state);
        assertEquals(2, state(false, true, true).state);
        assertEquals(0, state(false, false, true).state);
        LoadState loading = state(false, false, false);
        assertEquals(1, loading.state);
        assertEquals(4, loading.minor);
        assertEquals(9, loading.major);
    }
}
