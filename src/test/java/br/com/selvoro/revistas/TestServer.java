package br.com.selvoro.revistas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.selvoro.revistas.stub.StubServer;

import java.io.File;
import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helper: the stub server on the manifest's port, and a main-looper pump. */
public final class TestServer {
	public static void start() throws Exception {
		try {
			StubServer.start(StubServer.PORT, new File("stubs/data"));
		} catch (BindException alreadyRunning) {
		}
	}

	/** Runs the main looper, with its clock, until the condition holds (20 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
			{ for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) { System.out.println(e.getKey()); for (StackTraceElement s : e.getValue()) System.out.println("    " + s); } throw new AssertionError("timed out"); }
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}
}
