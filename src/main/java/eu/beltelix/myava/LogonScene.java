/*
 * Shows the logon window: the scene takes its root node and controller from a MyAVAApp.Resource,
 * installs itself on the given stage and hands itself back to the controller. The constructor runs
 * initStage, which sets the default title, adds an icon when one exists, fixes the window size and
 * sends close requests to the controller.
 */
package eu.beltelix.myava;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class LogonScene extends Scene {

    private static final Logger LOGGER = Logger.getLogger( LogonScene.class.getName() );
    static {
        // A SecurityException from attaching the handler is swallowed, so the class still loads
        // and logs to the default handlers.
        try {
            if ( null != Logging.LOGGER_FILE_HANDLER ) {
                LOGGER.addHandler( Logging.LOGGER_FILE_HANDLER );
            }
        } catch( SecurityException se ) {
        }
    }

    final MyAVAApp.Resource res ;
    Stage stage ;

    LogonLayoutController controller ;

    public LogonScene( MyAVAApp.Resource res, Stage stage ) throws IOException {
        super( (Parent)res.node() );
        this.res = res ;

        this.stage = stage ;

        initStage();
    }

    public Stage getStage() {
        return stage ;
    }

    public void setTitle( File openFile ) {
        if ( null == openFile ) {
            stage.setTitle( "myAVA" );
        }
        else {
            // For a file "a.ava" the title becomes "a.ava- myAVA".
            stage.setTitle(openFile + "- myAVA");
        }
    }

    public void openFile( File f ) {
        controller.openFile( f );
    }

    void initStage() throws IOException {

        setTitle( null );

        if ( null != Resources.IMAGE_MYAVA_ICO ) {
            stage.getIcons().add( new Image( Resources.IMAGE_MYAVA_ICO.openStream() ));
        }

        stage.setScene( this );

        // The controller must be assigned here before openFile is used, because openFile forwards
        // straight to it.
        controller = (LogonLayoutController)res.controller();
        controller.setLogonScene(this);

        stage.setResizable( false );

        // closing is handled by the controller; the default close is suppressed
        stage.setOnCloseRequest(event -> {
            LOGGER.info( "handle close event" );
            controller.handleCloseMenuAction();
            // Consuming the event stops the window from closing by itself, so the controller alone
            // decides whether and how to close.
            event.consume();
        });
    }

}
