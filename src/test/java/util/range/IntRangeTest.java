/*
 * Pins IntRange's equality. A range whose start is above its end, such as 5..2, is empty and
 * equals the companion's empty value with the same hash. A one-value range such as 2..2 is not
 * empty. Other ranges are equal only when both ends match.
 */
package util.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntRangeTest {

    @Test
    public void emptinessAndEquality() {
        assertTrue(new IntRange(5, 2).isEmpty());
        assertFalse(new IntRange(2, 2).isEmpty());
        assertEquals(IntRange.Companion.getEmpty(), new IntRange(5, 2));
        assertEquals(new IntRange(5, 2).hashCode(), IntRange.Companion.getEmpty().hashCode());
        assertEquals(new IntRange(200, 299), new IntRange(200, 299));
        assertEquals(new IntRange(2, 5).hashCode(), new IntRange(2, 5).hashCode());
        assertNotEquals(new IntRange(200, 299), new IntRange(200, 300));
    }
}
