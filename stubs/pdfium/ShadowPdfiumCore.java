/*
 * Stand-in for PDFium, the native PDF renderer of PDFView (pdfium-android), which no JVM can load.
 * A Robolectric shadow of PdfiumCore for the tests: it reads the page count and page sizes from
 * the PDF's own page objects and MediaBox, and renders each page plain white.
 */
package pdfium;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {

    private static final Pattern PAGE = Pattern.compile("obj((?:(?!endobj).)*/Type\\s*/Page\\b.*?)endobj", Pattern.DOTALL);
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
    /** The page sizes in points of each opened document; a document's pointer is its index + 1. */
    private final List<List<float[]>> documents = new ArrayList<>();

    @RealObject
    private PdfiumCore realCore;

    @Implementation
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] data = new byte[in.available()];
            new DataInputStream(in).readFully(data);
            return realCore.newDocument(data, password);
        }
    }

    /** A page without a MediaBox of its own takes the first in the file, which its parent holds. */
    @Implementation
    protected synchronized long nativeOpenMemDocument(byte[] data, String password) throws IOException {
        // The password is never checked, whereas PDFium refuses an encrypted document opened
        // without the right one.
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        Matcher parent = MEDIA_BOX.matcher(pdf);
        if (!pdf.startsWith("%PDF") || !parent.find())
            throw new IOException("not a PDF");
        List<float[]> pages = new ArrayList<>();
        for (Matcher page = PAGE.matcher(pdf); page.find(); ) {
            Matcher box = MEDIA_BOX.matcher(page.group(1));
            Matcher found = box.find() ? box : parent;
            pages.add(new float[] {
                    Float.parseFloat(found.group(3)) - Float.parseFloat(found.group(1)),
                    Float.parseFloat(found.group(4)) - Float.parseFloat(found.group(2))});
        }
        documents.add(pages);
        return documents.size();
    }

    @Implementation
    protected synchronized int nativeGetPageCount(long docPtr) {
        return documents.get((int) docPtr - 1).size();
    }

    /** The page size in pixels at dpi; a point is 1/72 inch. */
    @Implementation
    protected synchronized Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        float[] page = documents.get((int) docPtr - 1).get(pageIndex);
        return new Size(Math.round(page[0] * dpi / 72), Math.round(page[1] * dpi / 72));
    }

    @Implementation
    protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                          int sizeX, int sizeY, boolean renderAnnot) {
        // Paints the whole bitmap white and ignores the page, region and annotation flag, unlike
        // PdfiumCore, which draws the page's content into the given region.
        bitmap.eraseColor(Color.WHITE);
    }
}
