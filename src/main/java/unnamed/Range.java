package unnamed;

/**
 * The part of a buffer still to be parsed: from pos up to (not including) upper.
 */
public class Range {
    public final int lower;
    public final int upper;
    public int pos;

    public Range(int lower, int upper) {
        if (lower < 0 || lower > upper) {
            throw new IndexOutOfBoundsException("lower " + lower + ", upper " + upper);
        }
        this.lower = lower;
        this.upper = upper;
        this.pos = lower;
    }

    public int getPos() {
        return pos;
    }

    public int getUpper() {
        return upper;
    }

    public void updatePos(int pos) {
        if (pos < this.lower || pos > this.upper) {
            throw new IndexOutOfBoundsException("pos " + pos);
        }
        this.pos = pos;
    }

    public boolean isEmpty() {
        return pos >= upper;
    }
}
