package eu.beltelix.myava.javafx;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/** Runs test code on the JavaFX application thread, starting the toolkit once. */
public final class FxTestSupport {

	public interface FxCode {
		void run() throws Exception;
	}

	private FxTestSupport() {
	}

	public static void onFx(FxCode code) throws Exception {
		try {
			// Platform.startup throws IllegalStateException once the toolkit runs, so later calls
			// go straight to runLater.
			Platform.startup(() -> { });
			// as MyAVAApp.init: closing the last window does not end the JavaFX runtime
			Platform.setImplicitExit(false);
		}
		catch (IllegalStateException alreadyStarted) {
			// started by an earlier test
		}
		// Carries the result or failure of the FX-thread code back to the test thread.
		final CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				code.run();
				done.complete(null);
			}
			catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		try {
			// A test that never completes fails with a TimeoutException after 30 seconds instead
			// of hanging.
			done.get(30, TimeUnit.SECONDS);
		}
		catch (java.util.concurrent.ExecutionException e) {
			// Rethrows the exception thrown on the FX thread, so assertion failures are reported
			// as such.
			if (e.getCause() instanceof Exception ex) {
				throw ex;
			}
			throw (Error) e.getCause();
		}
	}
}
