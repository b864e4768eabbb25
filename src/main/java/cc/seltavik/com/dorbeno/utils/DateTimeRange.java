/*
 * Constructed from a start and an end ZonedDateTime.
 */
package cc.seltavik.com.dorbeno.utils;

import java.time.ZonedDateTime;

/**
 * A span of time, from its start to its end.
 */
public class DateTimeRange {
    public DateTimeRange(ZonedDateTime start, ZonedDateTime end) {
    }
}
