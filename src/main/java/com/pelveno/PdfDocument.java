/*
 * Collects PdfStream objects in the order they are added. toPdf lays them out after the header and
 * records each one's offset for the cross-reference table. Object numbers come from createObject,
 * while file order comes from addObject.
 */
package com.pelveno;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbered objects of a PDF file and its layout: header, objects, cross-reference table and
 * trailer. Every char stands for one byte (ISO-8859-1), so string lengths are byte offsets.
 */
public class PdfDocument {

    private int objectCount = 0;
    private final List<PdfStream> objects = new ArrayList<>();

    /**
     * Numbers run 1, 2, 3, ...; every object created must also be added, or the table has a gap.
     */
    public PdfStream createObject() {
        return new PdfStream(++objectCount);
    }

    public void addObject(PdfStream stream) {
        objects.add(stream);
    }

    /**
     * The whole file; root is the catalog's object.
     */
    String toPdf(PdfStream root) {
        StringBuilder sb = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        // Indexed by object number, so slot 0 is unused.
        long[] offsets = new long[objectCount + 1];
        for (PdfStream object : objects) {
            // The offset is taken before appending, so it points at the object's "N 0 obj" line.
            offsets[object.getObjectNumber()] = sb.length();
            sb.append(object.toPdf());
        }
        int xref = sb.length();
        // Entry 0 heads the free list, and /Size counts it, so three objects give a size of 4.
        sb.append("xref\n0 ").append(objectCount + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objectCount; i++) {
            // Each entry is exactly 20 bytes: a 10-digit offset, generation 00000, 'n', then a
            // space and a newline.
            sb.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        // startxref carries the offset of the "xref" keyword recorded above.
        sb.append("trailer\n<<\n /Size ").append(objectCount + 1).append("\n /Root ")
                .append(root.getObjectNumber()).append(" 0 R\n>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString();
    }
}
