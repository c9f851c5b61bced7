package com.pelveno;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Representation of a PDF image. Can be saved as well.
 */
public class PdfImage {
    /**
     * These settings are static, so a change affects every image encoded or written afterwards, in
     * every document.
     */
    public static boolean interpolate = false;
    public static int bitsPerComponent = 8;
    public static String colorSpace = "/DeviceRGB";
    /**
     * Passed to Deflater: 0 stores the data uncompressed inside the deflate format and 9
     * compresses most; a level outside -1..9 makes the Deflater constructor throw.
     */
    public static int compressionLevel = 0;
    /**
     * A single-byte charset, so each ASCII85 byte becomes one char and encodedData.length() equals
     * the byte count written as /Length.
     */
    public static String charset = "ISO-8859-1";

    private PdfDocument document;

    private PdfStream stream;

    /**
     * dataLength stays 0 and width/height stay -1 when copyBitmap gets no copy.
     */
    private int dataLength = 0;
    private int width = -1;
    private int height = -1;
    private String name = "";
    private String checksum = "";
    private String encodedData = "";

    /**
     * Shared by all instances and never reset, so names run /img1, /img2, ... across documents.
     */
    private static int imageCount = 0;

    /**
     * Constructs a PdfImage from an Bitmap.
     *
     * @param document The document where the image is included.
     * @param bitmap   The Bitmap to be included.
     */
    public PdfImage(PdfDocument document, Bitmap bitmap) {
        // Order matters: copyBitmap sets width, height and dataLength, which encode reads through
        // toRgbBytes.
        this.document = document;

        // Copy the image to prevent problems with image formats
        bitmap = copyBitmap(bitmap);
        // Encode the image
        encodedData = encode(bitmap);
        // Get a checksum to identify the image
        checksum = ChecksumUtil.computeChecksum(encodedData);
        // Create the name for the image
        name = "/img" + (++imageCount);
    }

    /**
     * Copies the bitmap to another/new bitmap.
     * This method makes sure that the image is converted to the
     * ARGB_8888 configuration. The method also sets the width and height and
     * calculates the data length.
     *
     * @param src The Bitmap to be copied.
     * @return Returns a new Bitmap with the image.
     */
    private Bitmap copyBitmap(Bitmap src) {
        // Create a copy of the Bitmap
        Bitmap dst = src.copy(Bitmap.Config.ARGB_8888, false);

        // Continue if the image was copied successfully
        if (dst != null) {
            // Get the size of the image
            width = dst.getWidth();
            // Width and height also feed the /Width and /Height entries. dataLength has three
            // bytes per pixel because alpha is dropped, e.g. 100x50 gives 15000.
            height = dst.getHeight();

            // Calculate the data length (int = RGB)
            dataLength = width * height * 3;
        }

        return dst;
    }

    /**
     * Encodes the complete input stream to ASCII85 stream.
     *
     * @param src The ByteArrayOutputStream with the binary data.
     * @return Returns the data encoded as ASCII85 String.
     */
    private String encodeAscii85(ByteArrayOutputStream src) {
        // The output stream
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The encoder to translate the data to ASCII85
        Ascii85OutputStream ascii85 = new Ascii85OutputStream(os);
        // The result (stays empty on failure)
        String result = "";

        // On an IOException the partial text is dropped and "" is returned.
        try {
            // Copy the data into an byte array
            byte[] array = src.toByteArray();

            // The counter for creates the linebreaks.
            int counter = 0;

            // Encode the complete array
            for (byte data : array) {
                // Write the byte to the encoder
                ascii85.write(data);

                // Create a linebreak every 256 bytes written
                if (counter++ == 255) {
                    // The newline goes straight to os, not through the encoder, and counts input
                    // bytes: a break follows every 256th byte (counter runs 0..255).
                    os.write('\n');
                    counter = 0;
                }
            }

            // Close the ascii85 stream: it writes the last group and the end mark "~>"
            ascii85.close();
            // Read the ascii85 data from the stream
            result = os.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deflates the data from the given byte array and
     * writes the result to the given OutputStream.
     *
     * @param os    The OutputStream.
     * @param array The byte source array.
     * @return Returns true if the deflate was successful.
     */
    private boolean deflate(ByteArrayOutputStream os, byte[] array) {
        // Continue if the data source was not an null pointer
        if (array != null) {
            // Create a new Deflater with the given level
            Deflater deflater = new Deflater(compressionLevel);

            // Create a new DeflaterOutputStream
            DeflaterOutputStream def = new DeflaterOutputStream(os, deflater);

            // close() finishes the deflate stream, then end() frees the Deflater; because the
            // Deflater is passed in, close() does not end it by itself.
            try {
                // Write the array data to the OutputStream
                def.write(array);
                // Close the Stream
                def.close();
                // End the Deflater
                deflater.end();

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // False for a null array or a write failure; encode then returns null.
        return false;
    }

    /**
     * Converts the given Bitmap to an RGB byte array.
     *
     * @param src The source Bitmap.
     * @return Returns the byte array with the RGB data.
     */
    private byte[] toRgbBytes(Bitmap src) {
        // The result (will stay null if source was null)
        byte[] result = null;

        // Continue if the source was not null
        if (src != null) {
            // Create the result array
            result = new byte[dataLength];

            // Rows run top to bottom, three bytes per pixel in R, G, B order, with alpha dropped.
            // E.g. 0x80336699 gives 0x33, 0x66, 0x99.
            int index = 0;
            // Convert the Bitmap to the byte RGB array
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The current Pixel
                    int pixel = src.getPixel(x, y);
                    // Get the red byte
                    result[index++] = (byte) ((pixel >> 16) & 0xFF);
                    // Get the green byte
                    result[index++] = (byte) ((pixel >> 8) & 0xFF);
                    // Get the blue byte
                    result[index++] = (byte) ((pixel >> 0) & 0xFF);
                }
            }
        }

        return result;
    }

    /**
     * Creates the ASCII85 filtered data inclusive compression.
     *
     * @param bitmap The bitmap to be encoded.
     * @return Returns the encoded image data.
     */
    private String encode(Bitmap bitmap) {
        // The output stream
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Deflate (compress) the bitmap
        if (deflate(os, toRgbBytes(bitmap))) {
            // Return the encoded data
            return encodeAscii85(os);
        }

        // Reached when the bitmap copy was null or deflating failed.
        return null;
    }

    /**
     * Writes the image to the PDF document as XObject.
     */
    public void writeXObject() {
        // Create an new object in the document
        stream = document.createObject();

        // Add the object to the document.
        document.addObject(stream);

        // Filters are listed in decode order, ASCII85 then Flate, the reverse of encode(). This
        // must run before getReference, which reads stream.
        stream.writeDictionary(
                " /Type /XObject\n" +
                        " /Subtype /Image\n" +
                        " /Filter [/ASCII85Decode /FlateDecode]\n" +
                        " /Width " + width + "\n" +
                        " /Height " + height + "\n" +
                        " /BitsPerComponent " + Integer.toString(bitsPerComponent) + "\n" +
                        " /Interpolate " + Boolean.toString(interpolate) + "\n" +
                        " /ColorSpace /DeviceRGB\n" +
                        " /Length " + encodedData.length() + "\n");

        stream.writeStream(encodedData);
    }

    /**
     * Returns the reference the can be used in the content stream.
     *
     * @return Returns an string reference to this object.
     */
    public String getReference() {
        // stream is set only by writeXObject. Example result: "/img3 12".
        return name + " " + stream.getObjectNumber();
    }

    /**
     * Returns the name of the object that is being used in the PDF.
     *
     * @return Returns the name of the object.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the checksum of the image.
     *
     * @return Returns the checksum of the image.
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * Returns the width of the underlying image.
     *
     * @return Returns the width of the image.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Returns the height of the underlying image.
     *
     * @return Returns the height of the image.
     */
    public int getHeight() {
        return height;
    }
}
