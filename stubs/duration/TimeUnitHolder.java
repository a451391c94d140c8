// Stands in for kotlin.time's DurationUnit with its internal TimeUnit.
package duration;

import java.util.concurrent.TimeUnit;

/**
 * This is a plain class here, but kotlin.time's DurationUnit is an enum.
 */
public final class TimeUnitHolder {
    public final TimeUnit unit;

    public TimeUnitHolder(TimeUnit unit) {
        this.unit = unit;
    }
}
