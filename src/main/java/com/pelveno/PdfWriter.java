/*
 * Builds on PdfDocument. The constructor makes the catalog, the page tree and a first page, and
 * drawing calls append content operators to the current page's builder. asString fills in every
 * page, content, tree and catalog dictionary at the end and asks the document for the file. Fonts
 * and images become objects as soon as they are added, but page dictionaries are written only by
 * asString, so it comes after all drawing.
 */
package com.pelveno;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Writes a PDF of pages of one size: text, lines and images placed in points from the lower left
 * corner. asString() gives the whole file as a String of ISO-8859-1 chars.
 */
public class PdfWriter {

    private final int width;
    private final int height;
    private final PdfDocument document = new PdfDocument();
    /**
     * The catalog and page tree are created first, so they are objects 1 and 2; the first page and
     * its content then take 3 and 4.
     */
    private final PdfStream catalog = document.createObject();
    private final PdfStream pages = document.createObject();
    /**
     * Each page is its page object and content stream; the last one is the page being drawn.
     */
    private final List<PdfStream[]> pageObjects = new ArrayList<>();
    /**
     * Parallel to pageObjects: entry i holds the operators for page i's content stream.
     */
    private final List<StringBuilder> contents = new ArrayList<>();
    /**
     * Resource entries such as " /F5 5 0 R" that every page's /Font dictionary repeats.
     */
    private final StringBuilder fonts = new StringBuilder();
    private final StringBuilder images = new StringBuilder();
    /**
     * Images already written, by checksum, so a repeated image is stored once.
     */
    private final Hashtable<String, PdfImage> imagesByChecksum = new Hashtable<>();
    /**
     * The name of the font set most recently; addText writes it into each text block.
     */
    private String fontName = null;

    public PdfWriter(int width, int height) {
        this.width = width;
        this.height = height;
        document.addObject(catalog);
        document.addObject(pages);
        newPage();
    }

    /**
     * Adds a font and makes it the one later text uses, e.g. ("Type1", "Times-Roman",
     * "MacRomanEncoding").
     */
    public void setFont(String subtype, String baseFont, String encoding) {
        PdfStream font = document.createObject();
        document.addObject(font);
        font.writeDictionary(" /Type /Font\n /Subtype /" + subtype + "\n /BaseFont /" + baseFont + "\n /Encoding /" + encoding + "\n");
        // The name is built from the object number, e.g. a first font added right after the
        // constructor is object 5 and is named /F5.
        fontName = "/F" + font.getObjectNumber();
        fonts.append(' ').append(fontName).append(' ').append(font.getObjectNumber()).append(" 0 R");
    }

    /**
     * Text with its baseline starting at x, y.
     */
    public void addText(int x, int y, int size, String text) {
        // Backslashes are doubled first, so the ones added before parentheses are not doubled
        // again, e.g. a(b) becomes a\(b\).
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        // Tf selects font and size, Td moves to x, y and Tj shows the string, all inside one BT
        // ... ET block.
        page().append("BT ").append(fontName).append(' ').append(size).append(" Tf ").append(x).append(' ').append(y)
                .append(" Td (").append(escaped).append(") Tj ET\n");
    }

    /**
     * A line from x1, y1 to x2, y2.
     */
    public void addLine(int x1, int y1, int x2, int y2) {
        // m starts the path at the first point, l draws to the second, and S strokes it.
        page().append(x1).append(' ').append(y1).append(" m ").append(x2).append(' ').append(y2).append(" l S\n");
    }

    /**
     * The bitmap, one point per pixel, with its lower left corner at x, y.
     */
    public void addImage(int x, int y, Bitmap bitmap) {
        PdfImage image = new PdfImage(document, bitmap);
        // Images are matched by checksum, so a repeat reuses the first copy's name and size, and
        // the new PdfImage is never written.
        PdfImage written = imagesByChecksum.get(image.getChecksum());
        if (written == null) {
            image.writeXObject();
            imagesByChecksum.put(image.getChecksum(), image);
            images.append(' ').append(image.getReference()).append(" 0 R");
            written = image;
        }
        // cm scales the unit square to the image size and moves it to x, y before Do paints it; q
        // and Q keep that transform from affecting later drawing.
        page().append("q ").append(written.getWidth()).append(" 0 0 ").append(written.getHeight()).append(' ').append(x)
                .append(' ').append(y).append(" cm ").append(written.getName()).append(" Do Q\n");
    }

    /**
     * Starts a new page; what is drawn next goes on it.
     */
    public void newPage() {
        // Both objects are numbered now, but their dictionaries stay empty until asString.
        PdfStream page = document.createObject();
        PdfStream content = document.createObject();
        document.addObject(page);
        document.addObject(content);
        pageObjects.add(new PdfStream[]{page, content});
        contents.add(new StringBuilder());
    }

    /**
     * The whole document. Every page shares the fonts and images drawn on any page.
     */
    public String asString() {
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageObjects.size(); i++) {
            PdfStream page = pageObjects.get(i)[0];
            PdfStream content = pageObjects.get(i)[1];
            page.writeDictionary(" /Type /Page\n /Parent " + pages.getObjectNumber() + " 0 R\n /MediaBox [0 0 " + width + " " + height
                    + "]\n /Contents " + content.getObjectNumber() + " 0 R\n /Resources << /ProcSet [/PDF /Text /ImageC] /Font <<"
                    + fonts + " >> /XObject <<" + images + " >> >>\n");
            // The length is the content's char count, which matches the byte count that /Length
            // needs only because every char is one byte.
            content.writeDictionary(" /Length " + contents.get(i).length() + "\n");
            content.writeStream(contents.get(i).toString());
            kids.append(' ').append(page.getObjectNumber()).append(" 0 R");
        }
        pages.writeDictionary(" /Type /Pages\n /Kids [" + kids + " ]\n /Count " + pageObjects.size() + "\n");
        catalog.writeDictionary(" /Type /Catalog\n /Pages " + pages.getObjectNumber() + " 0 R\n");
        // Calling asString again rewrites the same dictionaries, giving the same file plus
        // anything drawn since.
        return document.toPdf(catalog);
    }

    private StringBuilder page() {
        // Always the last builder, so drawing after newPage never reaches an earlier page.
        return contents.get(contents.size() - 1);
    }
}
