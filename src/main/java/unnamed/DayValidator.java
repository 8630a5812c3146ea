/*
 * Which days of a date picker may be chosen: earliestDay (midnight UTC, epoch millis), and every
 * day after it.
 */
package unnamed;

public final class DayValidator {
    public final long earliestDay;

    public DayValidator(long earliestDay) {
        this.earliestDay = earliestDay;
    }
}
