/*
 * Buffers up to four input bytes in a long and emits their base-85 digits through the wrapped
 * stream whenever the group fills. Only group and count carry state, and both reset after every
 * group. GlucoseTest.ascii85 reverses this encoding.
 */
package com.pelveno;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the bytes it is given as ASCII85 text (the PDF ASCII85Decode filter): every 4 bytes
 * become 5 chars from '!' to 'u', 4 zero bytes become 'z'. close() writes the last partial group
 * and the end mark "~>".
 */
public class Ascii85OutputStream extends FilterOutputStream {

    private long group = 0;
    private int count = 0;

    public Ascii85OutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        // b & 0xFF keeps only the low byte, so a negative int from a signed byte adds 0 to 255.
        // Four bytes fill 32 bits of the long with no sign trouble.
        group = (group << 8) | (b & 0xFF);
        if (++count == 4) {
            // Only a full group of zeros becomes 'z'; a zero partial group at close is written as
            // digits.
            if (group == 0) {
                out.write('z');
            } else {
                writeGroup(5);
            }
            group = 0;
            count = 0;
        }
    }

    /**
     * Writes the first n of the 5 digits of group, most significant first.
     */
    private void writeGroup(int n) throws IOException {
        char[] digits = new char[5];
        long value = group;
        // Fills the digits from the right by repeated division, e.g. group 85 gives digit values
        // 0, 0, 0, 1, 0, written as three '!', then '"', then '!'.
        for (int i = 4; i >= 0; i--) {
            digits[i] = (char) ('!' + value % 85);
            value /= 85;
        }
        for (int i = 0; i < n; i++) {
            out.write(digits[i]);
        }
    }

    @Override
    public void close() throws IOException {
        if (count > 0) {
            // A partial group is padded with zero bytes and cut to count + 1 digits.
            group <<= 8 * (4 - count);
            // E.g. one leftover byte 0x41 becomes 0x41000000, and only its first 2 digits are
            // written; the decoder pads with 'u' to recover it.
            writeGroup(count + 1);
        }
        out.write('~');
        out.write('>');
        // FilterOutputStream.close flushes and then closes the wrapped stream, after the end mark
        // is written.
        super.close();
    }
}
