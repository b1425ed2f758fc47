/*
 * Renders each page of a PDF into JPEG bytes held in memory and returns them in page order; a
 * document without pages gives an empty list.
 */
package eu.beltelix.myava.util.pdf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfUtil {

    /**
     * In PDFBox, scale 1 means 72 DPI, so 1.5 renders at 108 DPI: an A4 page of 595 by 842 points
     * becomes about 893 by 1263 pixels. The document is closed before the list is returned.
     */
    public static List<byte[]> loadPdfAsImages(File file) throws IOException {
        List<byte[]> images = new ArrayList<>();
        try (PDDocument pdDocument = Loader.loadPDF(file)) {

            PDFRenderer renderer = new PDFRenderer(pdDocument);
            PDPageTree pages = pdDocument.getDocumentCatalog().getPages();
            for (int i = 0; i < pages.getCount(); i++) {
                pages.get(i);
                BufferedImage image = renderer.renderImage(i, 1.5f);//1.5 means 150% resolution
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ImageIO.write(image, "JPEG", baos);
                images.add(baos.toByteArray());
            }
        }
        return images;
    }

}
