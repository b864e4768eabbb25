package cc.seltavik.com.dorbeno.utils;

import java.time.ZonedDateTime;

/**
 * A span of time, from its start to its end.
 */
public class DateTimeRange {
    private final ZonedDateTime start;
    private final ZonedDateTime end;

    public DateTimeRange(ZonedDateTime start, ZonedDateTime end) {
        this.start = start;
        this.end = end;
    }

    public ZonedDateTime getStart() {
        return start;
    }

    public ZonedDateTime getEnd() {
        return end;
    }
}
