@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.range

/**
 * IntRange is a closed interval on `Int`s, representing every value between the start and end
 * values
 * inclusively. An IntRange is empty when start is greater than end.
 *
 * @property start The start value included in the IntRange
 * @property endInclusive The end value included in the IntRange
 */
class IntRange : IntProgression {
    /**
     * Constructs a new IntRange instance with a step of 1.
     *
     * @param start The start value included in the IntRange
     * @param end The end value included in the IntRange
     */
    constructor(start: Int, end: Int) : super(start, end, 1) {}

    /** An IntRange is empty if the first argument `start` is greater than the second argument `end`.  */
    override fun isEmpty(): Boolean {
        return first > last
    }

    override fun equals(other: Any?): Boolean {
        // All empty ranges are equal regardless of bounds, so 5..2 equals 1..0.
        return other is IntRange &&
                (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share -1 to stay consistent with equals. 2..5 hashes to 31*2+5 = 67.
        return if (isEmpty()) -1 else 31 * first + last
    }

    val endInclusive: Int
        get() = last

    val start: Int
        get() = first

    override fun toString(): String {
        return "$first..$last"
    }

    companion object {
        /**
         * Empty because 1 > 0.
         */
        val empty = IntRange(1, 0)
    }
}
