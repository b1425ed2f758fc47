package eu.beltelix.myava.javafx;

import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

/**
 * 
 * A Screen locking progress/work indicator displaying dialog
 * 
 * Supposed to be placed-over top of the current stage -using the owner 
 * window parameter.
 * 
 * After construction, execute it by calling the exec method #1 and providing a callback.
 * The callback method is invoked in the worker thread and free to use any expensive processing
 * and state mutations. The worker is automatically placed in the own thread by the dialog.
 * 
 * See #exec for more details.
 *
 */
public class WorkIndicatorDialog<P> {
	
	/**
	 * Completes at once; it only supplies the progress property the indicator is bound to.
	 */
	private Task<?> animationWorker;
	
	private Task<Integer> taskWorker;

	final double WIDTH  = 330.0;
	final double HEIGHT = 120.0;
	
	Window owner;
	
	/**
	 * -1 makes the indicator indeterminate until the binding in setupAnimationThread replaces it.
	 */
	private final ProgressIndicator progressIndicator = new ProgressIndicator(-1.0f);
	private final Stage dialog = new Stage(StageStyle.UNDECORATED);
	private final Label label = new Label();
	private final Group root = new Group();
	private final Scene scene = new Scene(root, WIDTH, HEIGHT, Color.WHITE);
	private final BorderPane mainPane = new BorderPane();

	private final VBox vbox = new VBox();

	/**
	 * As well accessible by Function after completion.
	 */
	public final ObservableList<Integer> resultNotificationList = FXCollections.observableArrayList();
	
	/**
	 * {@code null} until the function has returned a value.
	 */
	public Integer resultValue;
	
	/**
	 * Constructor.
	 * 
	 * @param owner the enclosing window.
	 */
	public WorkIndicatorDialog(Window owner, String label) {
		super();
		this.owner = owner;
		this.dialog.initModality(Modality.WINDOW_MODAL);
		this.dialog.initOwner(this.owner);
		this.dialog.setResizable(false);
		this.label.setText(label);
	}
	
	/**
	 * Update the label text of running dialog.
	 */
	public void updateLabelText(String label) {
		if (Platform.isFxApplicationThread()) {
			_updateLabelText(label);
		}
		else {
			Platform.runLater(() -> {
				_updateLabelText(label);
			});
		}
	}
	
	private void _updateLabelText(String label) {
		this.label.setText(label);
	}
	
	/**
	 * Each listener clears the list and then reports resultValue. Clearing is itself a change, so
	 * listeners are called again and may receive the same value more than once.
	 */
	public void addTaskEndNotification(Consumer<Integer> c) {
		this.resultNotificationList.addListener((ListChangeListener<Integer>) change -> {
			resultNotificationList.clear();
			c.accept(resultValue);
		});
	}
	
	/**
	 * Execute the given function in the worker thread while the dialog locks the screen 
	 * in the GUI-thread.
	 * 
	 * #1 - Event hooking:
	 * 
	 * For notification/completion events of the work thread, one can register desired event handlers 
	 * directly on the resultNotificationList.
	 * 
	 * #2 Fire&forget:
	 * 
	 * Actually, the exec method does not need to wait until completion, but one can simply ignore
	 * results and carry-on. Should one have a long running Function which is only required for some of the
	 * program functionality, then ignore by all means and carry on with programming. 
	 * The consuming GUI-callback functions simply find no values in the global model/state.
	 * 
	 * Warning: in order to use the Function reference, it must not throw any checked-exceptions.
	 * In order to work around that limitation, possible exception handling should be placed inside the function.
	 * 
	 * @param parameter the value passed to the function
	 * @param func is functional interface and support lambda creating result
	 */
	public void exec(P parameter, ToIntFunction<P> func) {

		// Must run on the FX thread, because the dialog is shown here. Each call adds the pane to
		// root again, so one instance should run exec only once.
		setupDialog();
		setupAnimationThread();
		setupWorkerThread(parameter, func);
	}
	
	private void setupDialog() {
		root.getChildren().add(mainPane);

		vbox.setSpacing(5);
		vbox.setAlignment(Pos.CENTER);
		vbox.setMinSize(WIDTH, HEIGHT);

		vbox.getChildren().addAll(this.label, this.progressIndicator);
		mainPane.setTop(vbox);

		dialog.setScene(scene);
		dialog.setOnHiding(event -> {
		});
		dialog.show();
	}
	
	private void setupAnimationThread() {
		animationWorker = new Task<Object>() {
			@Override
			protected Object call() {
				return true;
			}
		};

		progressIndicator.setProgress(0);
		progressIndicator.progressProperty().unbind();
		progressIndicator.progressProperty().bind(animationWorker.progressProperty());

		animationWorker.messageProperty().addListener((observable, oldValue, newValue) -> {
		});
		Thread th = new Thread(animationWorker);
		th.setDaemon(true);
		th.start();
	}
	
	private void setupWorkerThread(P parameter, ToIntFunction<P> func) {
		taskWorker = new Task<Integer>() {
			@Override
			public Integer call() {
				return func.applyAsInt(parameter);
			}
		};
		
		// Success and failure share this handler. On failure get throws, so the exception is
		// rethrown on the FX thread after the dialog has closed and listeners get no result.
		EventHandler<WorkerStateEvent> eh = event -> {
			animationWorker.cancel(true);
			progressIndicator.progressProperty().unbind();
			dialog.close();
			if(owner != null) {
				// release owner
				owner = null;
			}
			try{
				resultValue = taskWorker.get();
				resultNotificationList.add(resultValue);
			}
			catch(Exception e){
				// the worker function failed
				throw new RuntimeException(e);
			}
		};
		taskWorker.setOnSucceeded(eh);
		taskWorker.setOnFailed(eh);
		// Daemon thread, so unfinished work does not keep the JVM alive on exit.
		Thread th = new Thread(taskWorker);
		th.setDaemon(true);
		th.start();
	}
	public Integer getResultValue() {
		return resultValue;
	}
}
