package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import eu.beltelix.myava.javafx.FxTestSupport;
import eu.beltelix.myava.util.FileChooserUtil;
import javafx.animation.AnimationTimer;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test fixture: the main window as the logon window opens it after a successful sign-in (the
 * tests begin behind the licence check), and an answerer for the dialogs the handlers show. Each
 * dialog's header and content text is recorded, then the dialog is answered with its default
 * button (OK, Ja ...), or with the button that {@link #answerNext(ButtonBar.ButtonData)} asks for.
 * Exceptions that reach the JavaFX thread uncaught (from listeners and event handlers) are recorded
 * too, so that a test can fail on them.
 */
public final class MainWindowFixture {

	/** Header and content of every dialog shown since the last {@link #clearDialogs()}. */
	public static final List<String> DIALOGS = new ArrayList<>();

	/** Exceptions uncaught on the JavaFX thread since the last {@link #clearDialogs()}. */
	public static final List<Throwable> ERRORS = new ArrayList<>();

	private static ButtonBar.ButtonData nextAnswer;
	private static String preferredButton;
	private static AnimationTimer answerer;

	private MainWindowFixture() {
	}

	/** Opens a new main window with an empty project, as after a successful sign-in. */
	public static MainScene open() throws Exception {
		final MainScene[] scene = new MainScene[1];
		onFx(() -> {
			startAnswerer();
			final Calendar validTill = Calendar.getInstance();
			validTill.add(Calendar.YEAR, 1);
			LicenseRuntime.setLicenseOwner("Test");
			LicenseRuntime.setLicenseUsername("test");
			LicenseRuntime.setLicenseExpire(validTill.getTime());
			// a licence without a module list is the full licence
			LicenseRuntime.setLicenseModules(null);
			final MyAVAApp.Resource res = MyAVAApp.getMainResource();
			final Stage stage = new Stage();
			scene[0] = new MainScene(res, stage, null);
			stage.setScene(scene[0]);
			stage.show();
		});
		return scene[0];
	}

	/** Closes the window of the given main scene. */
	public static void close(MainScene scene) throws Exception {
		onFx(() -> scene.getStage().close());
	}

	/** Runs code on the JavaFX thread and waits for it (nested dialogs are answered meanwhile). */
	public static void onFx(FxTestSupport.FxCode code) throws Exception {
		FxTestSupport.onFx(code);
	}

	/** Polls for up to ten seconds, letting the JavaFX thread run its queued work between polls, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
			onFx(() -> { });
		}
		assertTrue(condition.call(), () -> "waited in vain; dialogs: " + dialogs() + ", errors: " + errors());
	}

	/** Waits for the newest showing stage whose title starts so; the JavaFX thread, which owns the window list, looks it up. */
	public static Stage stage(String titleStart) throws Exception {
		final Stage[] found = new Stage[1];
		waitFor(() -> {
			onFx(() -> found[0] = (Stage) Window.getWindows().stream()
					.filter(w -> w instanceof Stage s && s.isShowing() && s.getTitle() != null && s.getTitle().startsWith(titleStart))
					.reduce((first, last) -> last).orElse(null));
			return found[0] != null;
		});
		return found[0];
	}

	/** The button of this text in the stage. */
	public static Button button(Stage stage, String text) {
		for (Node n : stage.getScene().getRoot().lookupAll(".button")) {
			if (n instanceof Button b && text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * The next native file chooser is answered as a user answers it: xdotool types the path into
	 * the new window without a title and presses Return, again while the window stays open; a null
	 * file cancels it with Escape.
	 */
	public static void answerFileChooser(File file) throws Exception {
		// the chooser opens in the last chosen folder, which an earlier test may have deleted
		if (file != null) {
			FileChooserUtil.setInitialDirectory(file.getParentFile());
		}
		final Set<String> before = windows();
		final Thread answer = new Thread(() -> {
			try {
				String chooser = null;
				for (int i = 0; i < 100; i++) {
					Thread.sleep(200);
					final Set<String> now = windows();
					if (chooser != null && !now.contains(chooser)) {
						return;
					}
					for (String w : now) {
						if (w.equals(chooser) || chooser == null && !before.contains(w) && xdotool("getwindowname", w).isEmpty()) {
							chooser = w;
							Thread.sleep(1000);
							xdotool("windowfocus", "--sync", w);
							if (file == null) {
								xdotool("key", "Escape");
							} else {
								xdotool("key", "ctrl+a");
								xdotool("type", "--delay", "30", file.getPath());
								Thread.sleep(700);
								xdotool("key", "Return");
							}
							Thread.sleep(1000);
							break;
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		});
		answer.setDaemon(true);
		answer.start();
	}

	private static Set<String> windows() throws Exception {
		return new HashSet<>(List.of(xdotool("search", "--onlyvisible", "--name", ".*").split("\\s+")));
	}

	private static String xdotool(String... args) throws Exception {
		final List<String> cmd = new ArrayList<>(List.of("xdotool"));
		cmd.addAll(List.of(args));
		final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		final String out = new String(p.getInputStream().readAllBytes()).trim();
		p.waitFor();
		return out;
	}

	/** The next dialog is answered with the button of this kind instead of its default button. */
	public static void answerNext(ButtonBar.ButtonData answer) {
		nextAnswer = answer;
	}

	/**
	 * Dialogs that offer a button of this text are answered with it from now on (null: default
	 * button again); for dialogs whose buttons share one kind, such as the print dialog.
	 */
	public static void preferButton(String text) {
		preferredButton = text;
	}

	public static void clearDialogs() {
		synchronized (DIALOGS) {
			DIALOGS.clear();
			ERRORS.clear();
		}
	}

	public static List<String> dialogs() {
		synchronized (DIALOGS) {
			return new ArrayList<>(DIALOGS);
		}
	}

	public static List<Throwable> errors() {
		synchronized (DIALOGS) {
			return new ArrayList<>(ERRORS);
		}
	}

	private static void startAnswerer() {
		if (answerer != null) {
			return;
		}
		Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
			synchronized (DIALOGS) {
				ERRORS.add(e);
			}
			e.printStackTrace();
		});
		answerer = new AnimationTimer() {
			@Override
			public void handle(long now) {
				for (Window w : new ArrayList<>(Window.getWindows())) {
					if (w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane pane) {
						answer(pane, w);
					}
				}
			}
		};
		answerer.start();
	}

	private static void answer(DialogPane pane, Window w) {
		synchronized (DIALOGS) {
			// with the tabs of a dialog made of tabs
			DIALOGS.add(pane.getHeaderText() + ": " + pane.getContentText() + pane.lookupAll(".tab-pane").stream()
					.map(t -> " " + ((TabPane) t).getTabs().stream().map(Tab::getText).toList()).collect(Collectors.joining()));
		}
		Button chosen = null;
		for (ButtonType type : pane.getButtonTypes()) {
			if (preferredButton != null && preferredButton.equals(type.getText()) && nextAnswer == null) {
				chosen = (Button) pane.lookupButton(type);
				break;
			}
			if (pane.lookupButton(type) instanceof Button b && (nextAnswer != null
					? type.getButtonData() == nextAnswer
					: b.isDefaultButton() || chosen == null)) {
				chosen = b;
			}
		}
		nextAnswer = null;
		if (chosen != null) {
			chosen.fire();
		}
		if (w.isShowing() && w instanceof Stage s) {
			s.close();
		}
	}
}
