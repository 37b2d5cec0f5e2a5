// Stand-in for ThreeTenBP's LocalDate: wraps org.threeten.bp.LocalDate.
package j.b.a;

import org.threeten.bp.LocalDate;

public final class e_2 {
    private final LocalDate date;

    private e_2(LocalDate date) {
        this.date = date;
    }

    public static e_2 H(long epochDay) {
        return new e_2(LocalDate.ofEpochDay(epochDay));
    }

    /** ISO form, e.g. 2024-05-31. */
    @Override
    public String toString() {
        return date.toString();
    }
}
