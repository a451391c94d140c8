package ads;

import com.google.android.gms.internal.ads.oH;

public final class CounterState {
    public boolean end;

    public int written;

    public int count;

    public boolean exitCode;

    public int bytesRemaining;

    public boolean released;

    public Object info;

    /**
     * Defaults: written starts at -1, bytesRemaining at 1, and all flags are false.
     */
    public CounterState() {
        this.end = false;
        this.written = -1;
        this.count = 0;
        this.exitCode = false;
        this.bytesRemaining = 1;
        this.released = false;
    }

    /**
     * Adds v to written; end is true only when its bit combined with v gives exactly 1.
     */
    public void accumulate(final int v) {
        // With end false, v = 1 sets it. With end true, v = 3 clears it, since 1 | 3 is 3.
        this.end = 1 == ((this.end ? 1 : 0) | v);
        this.written += v;
    }

    /**
     * Only info is set here; other fields keep Java defaults, so written and bytesRemaining start
     * at 0, not -1 and 1.
     */
    public CounterState(final oH container) {
        this.info = container;
    }

    /**
     * Duplicates a state object s.
     */
    public CounterState(final CounterState s) {
        this.end = s.end;
        this.written = s.written;
        this.count = s.count;
        this.exitCode = s.exitCode;
        this.bytesRemaining = s.bytesRemaining;
        // Copying throws ClassCastException when info is not a CounterInfo; a null info passes. The
        // copy shares the same info object.
        this.info = (com.google.android.gms.ads.internal.CounterInfo) s.info;
        this.released = s.released;
    }
}
