/*
 * Validates, shrinks and strips images stored as byte arrays on service positions. The project
 * methods walk top-level positions and each Bauteil's positions, recurse into child positions,
 * change the image lists in place and return how many images were removed or replaced. Shrinking
 * decodes with JavaFX, converts to a BufferedImage, scales down through _scale by repeated halving
 * and re-encodes as JPEG.
 */
package eu.beltelix.myava.util;

import eu.beltelix.myava.Logging;
import eu.beltelix.myava.project._2017.Bauteil;
import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Project;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.logging.Logger;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;

public class ImageUtil {

    private final static Logger LOGGER = Logger.getLogger(ImageUtil.class.getName());
    static {
        try {
            if (Logging.LOGGER_FILE_HANDLER !=null) LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
            // nix gscheit's zum Loggen findaba
        }
    }

    /**
     * Byte threshold used by the one-argument getImage.
     */
    public final static int MAX_BYTES = 500000;
    
    /**
     * Returns the total number of images cleared from all positions.
     */
    public static int removeAllImages(Project proj) {
        int cnt = 0;

        cnt = removeAllImages(proj.getLeistung());
        for (Bauteil bt:proj.getBauteil())  {
            cnt += removeAllImages(bt.getLeistung());
        }
        return cnt;
    }
    
    /**
     * Images are counted before the list is cleared, so the count matches what was removed.
     */
    private static int removeAllImages(List<LeistungPosition> lps) {
        int cnt = 0;
        for (LeistungPosition lp : lps) {
            if (!lp.getBild().isEmpty()) {
                cnt += lp.getBild().size();
                lp.getBild().clear();
            }
            if (!lp.getLeistung().isEmpty()) {
                cnt += removeAllImages(lp.getLeistung());
            }
        }
        return cnt;
    }

    /**
     * Replaces each image larger than maxBytes with a smaller JPEG and returns how many were
     * replaced; an exception from getImage ends the walk, leaving earlier replacements in place.
     */
    public static int reduceImage(Project proj, int maxBytes) throws Exception {
        int cnt = 0;
        
        cnt += reduceImageLeistungen(proj.getLeistung(), maxBytes);
        
        for (Bauteil bt:proj.getBauteil()) {
            cnt += reduceImageLeistungen(bt.getLeistung(), maxBytes);
        }
        return cnt;
    }
    
    private static int reduceImageLeistungen(List<LeistungPosition> lps, int maxBytes) throws Exception {
        int cnt = 0;
        for (LeistungPosition lp:lps) {
            // Index loop so set(i) can replace the entry in place; set does not change the list's
            // size, so iteration stays valid.
            for (int i = 0; i<lp.getBild().size(); i++) {
                byte[] bild = lp.getBild().get(i);
                if (bild!=null && bild.length>maxBytes) {
                    byte[] imageNew = getImage(bild,maxBytes);
                    lp.getBild().set(i, imageNew); // replace..
                    cnt++;
                }
            }
            if (!lp.getLeistung().isEmpty()) cnt += reduceImageLeistungen(lp.getLeistung(), maxBytes);
        }
        return cnt;
    }
    
    /**
     * An exception while decoding yields null and a warning; otherwise the same array is returned
     * unchanged.
     */
    public static byte[] checkImage(byte[] bild){
        try {

            ImageIO.read(new ByteArrayInputStream(bild));
            return bild;
        }
        catch (Exception e) {
            LOGGER.warning("Invalid image " + e.getMessage() );
            return null;
        }
    }

    public static byte[] getImage(byte[] data) throws Exception {
        return getImage(data, MAX_BYTES);
    }
    
    /**
     * Data at or under maxBytes is returned as is. Otherwise factor is byte size over maxBytes in
     * integer division: 1,200,000 bytes with maxBytes 500,000 gives 2, so 4000x3000 becomes
     * 2000x1500; 700,000 bytes gives 1, which keeps the pixel size and only re-encodes as JPEG.
     * The output size is not checked against maxBytes.
     */
    public static byte[] getImage(byte[] data, int maxBytes) throws Exception {

        final Image img = new Image(new ByteArrayInputStream(data));
        // Result is discarded; an exception thrown here while decoding propagates to the caller.
        ImageIO.read(new ByteArrayInputStream(data));

        // JavaFX Image reports load failures through isError and exceptionProperty instead of
        // throwing, so the stored exception is rethrown here.
        if (img.isError()) {
            // "invalid Image"
            throw (Exception) img.exceptionProperty().get();
        } else {
            if (data.length > maxBytes) {
                BufferedImage bimg = SwingFXUtils.fromFXImage(img, null);

                int factor = data.length / maxBytes;
                int width = bimg.getWidth() / factor;
                int height = bimg.getHeight() / factor;

                bimg = _scale(bimg, width, height);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ImageIO.write(bimg, "jpg", baos);
                baos.flush();

                byte[] imageInByte = baos.toByteArray();
                baos.close();

                return imageInByte;
            } else {
                return data;
            }
        }
    }

    /**
     * Keeps the aspect ratio: a 3000x2000 image with targetWidth 1500 gives factor 2.0 and a
     * 1500x1000 result, encoded as JPEG.
     */
    public static byte[] resizeImageWith(byte[] data, int targetWidth) throws Exception {
        
        final Image img = new Image(new ByteArrayInputStream(data));
        
        if (img.isError()) {
            // "invalid Image"
            throw (Exception) img.exceptionProperty().get();
        } else {
            BufferedImage bimg = SwingFXUtils.fromFXImage(img, null);
            
            double factor = 1.0 * bimg.getWidth() / targetWidth;

            int width  = (int) (bimg.getWidth()  / factor);
            int height = (int) (bimg.getHeight() / factor);
            
            bimg = _scale(bimg, width, height);
            
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(bimg, "jpg", baos);
            baos.flush();

            byte[] imageInByte = baos.toByteArray();
            baos.close();

            return imageInByte;
        }
    }
    

    /**
     * Scales down in passes, halving each dimension but never below its target and drawing with
     * bilinear interpolation. The scratch image is allocated once at the first pass's size and
     * later passes draw into its top-left corner, so afterwards it is copied into a target-sized
     * image when the sizes differ. Example 4000x3000 to 1000x750: pass one 2000x1500 (scratch
     * allocated), pass two 1000x750 in the corner, then a copy into a 1000x750 image.
     */
    static BufferedImage _scale(BufferedImage img, int targetWidth, int targetHeight) {

        // Opaque sources get RGB, others ARGB so transparency is kept.
        int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
        BufferedImage ret = img;
        BufferedImage scratchImage = null;
        Graphics2D g2 = null;

        int w = img.getWidth();
        int h = img.getHeight();

        int prevW = w;
        int prevH = h;

        int loopCnt = 0;

        do {
            // A dimension already below its target is never changed, so the loop condition might
            // never become false; after 1000 passes the current image is returned.
            if (loopCnt>1000) {
                LOGGER.warning("Error LOOP Cnt");
                return ret;
            }

            // Math.max stops overshoot: w 1500 with target 1000 halves to 750 and is raised back
            // to 1000.
            if (w > targetWidth) {
                w /= 2;
                w = Math.max(w, targetWidth);
            }

            if (h > targetHeight) {
                h /= 2;
                h = Math.max(h, targetHeight);
            }

            if (scratchImage == null) {
                scratchImage = new BufferedImage(w, h, type);
                g2 = scratchImage.createGraphics();
            }

            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(ret, 0, 0, w, h, 0, 0, prevW, prevH, null);

            prevW = w;
            prevH = h;
            ret = scratchImage;
            
            loopCnt++;

        } while (w != targetWidth || h != targetHeight);

        g2.dispose();

        // Crops the reused scratch canvas down to exactly the target size.
        if (targetWidth != ret.getWidth() || targetHeight != ret.getHeight()) {
            scratchImage = new BufferedImage(targetWidth, targetHeight, type);
            g2 = scratchImage.createGraphics();
            g2.drawImage(ret, 0, 0, null);
            g2.dispose();
            ret = scratchImage;
        }

        return ret;
    }
}
