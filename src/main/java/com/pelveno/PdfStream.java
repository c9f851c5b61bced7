/*
 * Holds the raw text of one object and renders it on demand. Callers pass dictionary entries
 * already formatted, each ending in a newline.
 */
package com.pelveno;

/**
 * One numbered object of a PdfDocument: a dictionary, optionally followed by a stream.
 */
public class PdfStream {

    private final int objectNumber;
    private String dictionary = "";
    /**
     * Null means no stream part at all; an empty string still writes the stream keywords.
     */
    private String stream = null;

    PdfStream(int objectNumber) {
        this.objectNumber = objectNumber;
    }

    public int getObjectNumber() {
        return objectNumber;
    }

    /**
     * The entries go between "<<" and ">>"; a later call replaces them.
     */
    public void writeDictionary(String entries) {
        dictionary = entries;
    }

    /**
     * The data goes between "stream" and "endstream" unchanged, so /Length is its char count.
     */
    public void writeStream(String data) {
        stream = data;
    }

    /**
     * The object as it stands in the file, from "N 0 obj" to "endobj".
     */
    String toPdf() {
        String body = objectNumber + " 0 obj\n<<\n" + dictionary + ">>\n";
        if (stream != null) {
            // The newline before endstream lies outside the data, so it is not counted in /Length.
            body += "stream\n" + stream + "\nendstream\n";
        }
        return body + "endobj\n";
    }
}
