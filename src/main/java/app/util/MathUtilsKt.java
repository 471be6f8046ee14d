package app.util;

/**
 * Rounds to a given number of decimal places by scaling, rounding, then scaling back.
 */
public final class MathUtilsKt {
    public static final double roundTo(double value, int places) {
        double factor = 1.0d;
        // Zero or negative places leave the factor at 1, so the value is rounded to a whole
        // number.
        for (int i = 0; i < places; i++) {
            factor *= 10;
        }
        // Math.rint rounds exact halves to the even neighbor: roundTo(1.25, 1) gives 12.5, then
        // 12, then 1.2.
        return Math.rint(factor * value) / factor;
    }

    public static final float roundTo(float value, int places) {
        return (float) roundTo((double) value, places);
    }
}
