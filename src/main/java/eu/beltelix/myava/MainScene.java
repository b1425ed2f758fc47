/*
 * Builds the main window scene from a MyAVAApp.Resource and keeps the current Project, wrapped in
 * a ProjectContainer, plus the file it belongs to, which drives the window title. The constructor
 * runs initStage, which restores width, height and maximized state from user preferences (clamped
 * to the initial screen) or picks a default size. It then writes the size back to preferences on
 * every change. Close requests go to the controller, which gets a back-reference to this scene.
 */
package eu.beltelix.myava;

import eu.beltelix.myava.javafx.ShortcutHandler;
import eu.beltelix.myava.project._2017.Project;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javafx.application.HostServices;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class MainScene extends Scene {

    private static final Logger LOGGER = Logger.getLogger( MainScene.class.getName() );
    static {
        try {
            if ( null != Logging.LOGGER_FILE_HANDLER ) {
                LOGGER.addHandler( Logging.LOGGER_FILE_HANDLER );
            }
        } catch( SecurityException se ) {
        }
    }

    final MyAVAApp.Resource res ;
    Stage stage ;

    Screen initScreen ;

    private final ProjectContainer projContainer ;
    private File fileProj ;
    private MainLayoutController controller ;

    /**
     * Preference keys under the node for Constants.PREFERENCES_PACKAGE; all three values are
     * stored as strings.
     */
    static final String PREFERENCES_WIDTH = "mainSceneWidth" ;
    static final String PREFERENCES_HEIGHT = "mainSceneHeight" ;
    static final String PREFERENCES_MAXIMIZED = "mainSceneMaximized" ;

    public MainScene( MyAVAApp.Resource res, Stage stage, Screen initScreen ) throws IOException {
        super( (Parent)res.node() );
        this.res = res ;
        // Each scene starts with a new empty Project until setProject replaces it.
        this.projContainer = new ProjectContainer(new Project());

        this.stage = stage ;
        this.initScreen = initScreen ;

        initStage();
    }

    public Stage getStage() {
        return stage ;
    }

    public Project getProject() {
        return projContainer.getProject();
    }

    public void setProject( Project proj ) {
        projContainer.setProject( proj );
    }

    public void setProjectFile( File fileProj ) {
        this.fileProj = fileProj ;
        if ( null == fileProj ) {
            stage.setTitle( "myAVA" );
        }
        else {
            // A file that is not writable gets a suffix, e.g. "p.ava - myAVA [READ-ONLY]".
            String appendix = fileProj.canWrite() ? "" : " [READ-ONLY]" ;
            stage.setTitle( fileProj + " - myAVA" + appendix );
        }
    }
    public File getProjectFile() {
        return fileProj ;
    }

    /**
     * Rewrites all three keys at once, so a later start always finds a matching set.
     */
    void updatePreferencesWindowSize() {
        java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE );
        prefs.put(PREFERENCES_WIDTH, String.valueOf( stage.getWidth() ) );
        prefs.put(PREFERENCES_HEIGHT, String.valueOf( stage.getHeight()) );
        prefs.put(PREFERENCES_MAXIMIZED, stage.isMaximized() ? "true" : "false" );
    }

    void initStage() throws IOException {

        // Clears the project file and sets the plain "myAVA" title.
        setProjectFile( null );

        if ( null != Resources.IMAGE_MYAVA_ICO ) {
            stage.getIcons().add( new Image( Resources.IMAGE_MYAVA_ICO.openStream() ));
        }

        stage.setScene( this );
        this.getStylesheets().add( "styles/noAlternateRowHighlightingInEmptyRows.css" );

        // The controller is set and linked before the close handler is installed, since that
        // handler calls getController().
        setController( (MainLayoutController)res.controller() );
        getController().setMainScene(this);

        Double dWidth = null, dHeight = null ;
        Boolean bMaximized = null ;
        java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userNodeForPackage(Constants.PREFERENCES_PACKAGE );
        try {
            String sWidth = prefs.get(PREFERENCES_WIDTH, null );
            String sHeight = prefs.get(PREFERENCES_HEIGHT, null );
            String sMaximized = prefs.get(PREFERENCES_MAXIMIZED, null );
            // All three keys must be present, or defaults are used. If the width parses but the
            // height throws, dWidth stays set while dHeight is null, so the check below still
            // falls back to defaults.
            if ( null != sWidth && null != sHeight && sMaximized != null ) {
                dWidth = Double.parseDouble(sWidth);
                dHeight = Double.parseDouble(sHeight);
                bMaximized = "true".equals( sMaximized );
            }
        }
        catch( NumberFormatException nfe ) {
            // ignore parsing errors
        }
        if ( dWidth != null && dHeight != null && bMaximized != null ) {
            // A saved size larger than the initial screen is shrunk to fit, e.g. 2560x1440 on a
            // 1920x1040 visible area becomes 1920x1040.
            if ( null != initScreen ) {
                Rectangle2D currentScreenBounds = initScreen.getVisualBounds();
                dWidth = Math.min( dWidth, currentScreenBounds.getWidth() );
                dHeight = Math.min( dHeight, currentScreenBounds.getHeight() );
            }
            stage.setWidth( dWidth );
            stage.setHeight( dHeight );
            stage.setMaximized( bMaximized );
        }
        else {
            // default size
            Rectangle2D primaryScreenBounds = Screen.getPrimary().getVisualBounds();
            int MIN_SCREEN_WIDTH = 1280 ;
            int MIN_SCREEN_HEIGHT = 768 ;
            int PREF_SCREEN_WIDTH = 1920 ;
            int PREF_SCREEN_HEIGHT = 1080 ;
            // Both bounds must be strictly larger: a 1920x1080 visible area takes the else branch
            // and gets 1280x768, maximized.
            if (primaryScreenBounds.getWidth() > PREF_SCREEN_WIDTH && primaryScreenBounds.getHeight() > PREF_SCREEN_HEIGHT) {
                stage.setWidth( PREF_SCREEN_WIDTH );
                stage.setHeight( PREF_SCREEN_HEIGHT );
            } else {
                stage.setWidth( MIN_SCREEN_WIDTH );
                stage.setHeight( MIN_SCREEN_HEIGHT );
                stage.setMaximized( true );
            }
            // The defaults are stored at once so the next start takes the restore path.
            updatePreferencesWindowSize();
        }
        // The listeners are attached only after the initial sizing, so the setWidth, setHeight and
        // setMaximized calls above do not trigger writes. After that, any change rewrites the
        // preferences.
        ChangeListener<Object> stageSizeListener = (observable, oldValue, newValue) -> updatePreferencesWindowSize();
        stage.widthProperty().addListener( stageSizeListener );
        stage.heightProperty().addListener( stageSizeListener );
        stage.maximizedProperty().addListener( stageSizeListener );

        // closing is handled by the controller; the default close is suppressed
        stage.setOnCloseRequest(event -> {
            LOGGER.info( "handle close event" );
            getController().handleCloseMenuAction();
            // Consuming the event keeps the stage open; closing is left to the controller's close
            // action.
            event.consume();
        });

        new ShortcutHandler( stage );
    }

    public MainLayoutController getController() {
        return controller;
    }

    public void setController(MainLayoutController controller) {
        this.controller = controller;
    }

    public HostServices getHostServices() {
        return res.hostServices() ;
    }
}
