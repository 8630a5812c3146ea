/*
 * Which days of a date picker may be chosen: a, the earliest allowed day (midnight UTC, epoch
 * millis), and every day after it.
 */
package unnamed;

public final class DayValidator {
    public final long a;

    public DayValidator(long a) {
        this.a = a;
    }
}
