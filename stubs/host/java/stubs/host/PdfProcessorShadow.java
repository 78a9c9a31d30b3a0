/*
 * Stand-in for the PDF engine of the phone (a renderer: android.graphics.pdf.PdfProcessor runs native pdfium, which the
 * Robolectric phone lacks), named in robolectric.properties. It reads the document's pages and their MediaBox size, so
 * PdfRenderer opens, counts and pages through a file (PdfActivity); a page renders as the blank sheet it is given.
 */
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfProcessor.class)
public class PdfProcessorShadow {
    private int pages, width, height;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf);
        while (page.find()) pages++;
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(pdf);
        if (!pdf.startsWith("%PDF") || pages == 0 || !box.find()) throw new IOException("not a PDF document");
        width = (int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)));
        height = (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)));
    }

    @Implementation
    protected int getNumPages() {
        return pages;
    }

    @Implementation
    protected int getPageWidth(int index) {
        return width;
    }

    @Implementation
    protected int getPageHeight(int index) {
        return height;
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean form) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
    }
}
