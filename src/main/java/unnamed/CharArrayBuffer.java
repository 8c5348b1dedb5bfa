/*
 * Growable char buffer: the append methods write at length and grow the array when needed, while
 * charAt, substring and toString read the content back. Both fields are public, so callers can
 * read or change buffer and length directly; length marks the end of valid content only as long as
 * callers leave it consistent.
 */
package unnamed;

public final class CharArrayBuffer {
    public char[] buffer;

    public int length;

    /**
     * Zero capacity is allowed: doubling zero gives zero, so the first append grows the array to
     * exactly the size it needs.
     */
    public CharArrayBuffer(int capacity) {
        super();
        if (capacity < 0) {
            throw new IllegalArgumentException(
                    "Buffer capacity may not be negative");
        }
        this.buffer = new char[capacity];
    }

    public void appendChar(char ch) {
        int newlen = this.length + 1;
        if (newlen > this.buffer.length) {
            ensureCapacity(newlen);
        }
        this.buffer[this.length] = ch;
        this.length = newlen;
    }

    public void appendString(String str) {
        // A null string appends the four characters n, u, l, l, as StringBuilder does.
        String value = str == null ? "null" : str;
        int strlen = value.length();
        int newlen = this.length + strlen;
        if (newlen > this.buffer.length) {
            ensureCapacity(newlen);
        }
        value.getChars(0, strlen, this.buffer, this.length);
        this.length = newlen;
    }

    public char charAt(int i) {
        // Only the array bounds are checked, not length, so an index between length and the array
        // size returns leftover or zero chars instead of throwing.
        return this.buffer[i];
    }

    // Always reallocates: at least doubles the buffer and copies the used part
    public final void ensureCapacity(int required) {
        // Example: with capacity 10 and length 10, appending a 15-char string asks for 25;
        // doubling gives 20, so 25 is used.
        int newlen = Math.max(this.buffer.length << 1, required);
        char[] newbuffer = new char[newlen];
        System.arraycopy(this.buffer, 0, newbuffer, 0, this.length);
        this.buffer = newbuffer;
    }

    public int size() {
        return this.length;
    }

    public String substring(int beginIndex, int endIndex) {
        // Bounds are checked against length, not the array size, so unused capacity can't be read.
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.length) {
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        return new String(this.buffer, beginIndex, endIndex - beginIndex);
    }

    public String substringTrimmed(int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.length) {
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        // Whitespace is trimmed from both ends inside the given range; an all-whitespace range
        // shrinks to an empty string instead of letting begin pass end.
        while (beginIndex < endIndex && CharUtils.isWhitespace(buffer[beginIndex])) {
            beginIndex++;
        }
        while (endIndex > beginIndex && CharUtils.isWhitespace(buffer[endIndex - 1])) {
            endIndex--;
        }
        return new String(this.buffer, beginIndex, endIndex - beginIndex);
    }

    @Override
    public String toString() {
        return new String(this.buffer, 0, this.length);
    }

}
