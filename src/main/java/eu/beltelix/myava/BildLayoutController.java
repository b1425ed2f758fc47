/*
 * Controls a view that shows one image stored as bytes in a SimpleObjectProperty supplied by the
 * caller. updateBild stores the property and a description, and refreshImage then shows either the
 * decoded image or the description with a localized "not set" note. The handlers load an image
 * from a file (passing it through ImageUtil and reporting when the size changed), save the bytes
 * under a guessed image type, or clear the image after a confirmation. initialize must run first
 * to create the resource helper, and updateBild must supply a property before handleSetImage or
 * handleUnsetImage write to it.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.FileChooserUtil;
import eu.beltelix.myava.util.ImageUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.FileChooser;
import javafx.stage.Window;

/**
 * JavaFX Controller for the Richtpreise Bild Handling
 */
public class BildLayoutController implements Initializable {
	
	public static final String RESOURCE_LOCATION = "eu/beltelix/myava/BildLayout.fxml";
	public static final String RESOURCE_BUNDLE = "eu/beltelix/myava/BildLayout";
	
	public static final String RESOURCE_KEY_DLG_LOESCHEN = "dlg.loeschen";
	public static final String RESOURCE_KEY_DLG_FORTFAHREN = "dlg.fortfahren";	
	public static final String RESOURCE_KEY_LBL_BILD = "lbl.bild";
	public static final String RESOURCE_KEY_LBL_BILDGROESSE = "lbl.bildgroesse";
	public static final String RESOURCE_KEY_LBL_BILD_VERKLEINERN = "lbl.bildVerkleinern";
	public static final String RESOURCE_KEY_LBL_FUSSZEILE = "lbl.fusszeile";
	public static final String RESOURCE_KEY_LBL_NICHT_GESETZT = "lbl.nichtGesetzt";
	
	/**
	 * A logger for logging
	 */
    private static final Logger LOGGER = Logger.getLogger(BildLayoutController.class.getName());
    
    static {
        try {
            // The file handler is attached only when one exists; a SecurityException is ignored so
            // loading the class does not fail.
            if (Logging.LOGGER_FILE_HANDLER != null)
                LOGGER.addHandler(Logging.LOGGER_FILE_HANDLER);
        } catch (SecurityException e) {
        }
    }
    
    
	/*
     * The Java FX UI member objects
     */
	@FXML
    ImageView imageView;
	@FXML
    Label imageText;
	
	/**
     * The image that is displayed
     */
    private SimpleObjectProperty<byte[]> bild;
    /**
     * The image description (heading)
     */
    private String desc;
    
    /**
     * The resource bundle helper
     */
    private ResourceBundleHelper resourceBundleHelper;

    /**
     * Init function called by JavaFX
     */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		LOGGER.info("Init called");
		// The helper built from the FXML loader's bundle is needed by refreshImage and by every
		// dialog text.
		resourceBundleHelper = new ResourceBundleHelper(resources);
	}
	
	protected Window getOwner() {
		// Null while the view is not in a scene or window; dialogs then open without an owner.
		Window owner = null;
		if (imageView != null && imageView.getScene() != null)
			owner = imageView.getScene().getWindow();
		return owner;
	}
	
	public void updateBild(SimpleObjectProperty<byte[]> bild, String desc) {
    	// The property is kept by reference, so later set calls here change the caller's value
    	// directly.
    	this.bild = bild;
    	this.desc = desc;
    	refreshImage();
    }
    
    private void refreshImage() {
    	// A null property, null bytes and a zero-length array all lead to the placeholder text
    	// instead of an image.
    	if (bild != null && bild.get() != null && bild.get().length > 0) {
    		Image img = new Image(new ByteArrayInputStream(bild.get()));
    		imageView.setImage(img);
    		imageText.setText("");
    		imageView.setPreserveRatio(true);
    	}else {
    		imageView.setImage(null);
    		// Example: desc "Front" gives "Front (" followed by the localized not-set text and
    		// ")"; a null desc leaves only the bracketed part.
    		String t = (desc == null) ? "" : desc;
    		t += " (" + resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_NICHT_GESETZT) + ")";
    		imageText.setText(t);
    		imageView.fitWidthProperty().unbind(); 
    		imageView.fitHeightProperty().unbind();
    	}
    }
    
    @FXML
    protected void handleSetImage() {
    	try {
    		LOGGER.info("Trying to set image");
	    	File f = FileChooserUtil.getFileChooserImages(null).showOpenDialog(getOwner());
			if (f != null) {
				// Remembers the chosen file's folder for the next file chooser.
				FileChooserUtil.setInitialDirectory(f);
				
				Path path = Paths.get(f.toURI());
	            byte[] data = Files.readAllBytes(path);
	            // The processed bytes may differ from the file; the length comparison below
	            // detects that and informs the user, for example when a 5 MB file comes back
	            // smaller.
	            byte[] data2 = ImageUtil.getImage(data);
				// The property is set before refreshImage so the view decodes the new bytes.
				bild.set(data2);
				refreshImage();
				if(data.length != data2.length) {
					DialogUtil.showInformationDialog(resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BILD), resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BILDGROESSE), 
							resourceBundleHelper.getResourceString(RESOURCE_KEY_LBL_BILD_VERKLEINERN), getOwner());
				}
			}
    	}catch (Exception e) {
			// Any failure, including a read error or a missing property, is shown as an alert
			// instead of propagating.
			DialogUtil.showAlertDialog(e, getOwner());
		}    	 
    }
        
    @FXML
    protected void handleSaveImage() {
    	try {
    		LOGGER.info("Trying to save image");
	    	if(bild != null && bild.get() != null) {
	    		// The type is guessed from the leading bytes; for "image/png" the extension is
	    		// "png" and a "*.png" filter is put first, while a null or non-image guess leaves
	    		// the default filters.
	    		String contentType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bild.get()));
	    		LOGGER.info("Trying to save image as " + contentType);
	    		final String pfxImage = "image/";
	    		FileChooser fileChooser = FileChooserUtil.getFileChooserImages(null);
				if (contentType != null && contentType.startsWith(pfxImage)) {
					String ext = contentType.substring(pfxImage.length());
					fileChooser.getExtensionFilters().addFirst(new FileChooser.ExtensionFilter(contentType, "*."+ext));
				}
				File f = fileChooser.showSaveDialog(null);
				if (f != null) {
					// try-with-resources closes the stream even when the write fails.
					try (FileOutputStream fos = new FileOutputStream(f)){
						fos.write(bild.get());
						LOGGER.info("Image saved to " + f);
					}
				}
	    	}
	    }catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
    }
    
    @FXML    
    protected void handleUnsetImage() {
	    try {
	    	LOGGER.info("Trying to unset image");
	    	Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
	        alert.setTitle(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN));	        
	        String msg = resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_LOESCHEN);
	        alert.setHeaderText(msg);
	        alert.setContentText(resourceBundleHelper.getResourceString(RESOURCE_KEY_DLG_FORTFAHREN));
	        if (getOwner() != null)
				alert.initOwner(getOwner());
	        
	        Optional<ButtonType> result = alert.showAndWait();
	        // Only OK clears the image; Cancel or closing the dialog keeps it.
	        if (result.isPresent() && result.get() == ButtonType.OK){
		    	bild.set(null);
		    	refreshImage();
	        }
	    }catch (Exception e) {
			DialogUtil.showAlertDialog(e, getOwner());
		}
    }
}
