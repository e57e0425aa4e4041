package br.com.selvoro.revistas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import br.com.selvoro.revistas.activity.ChannelsActivity;
import br.com.selvoro.revistas.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helper: the stub server, a main-looper pump and the app's start. */
public final class TestApp {
	public static void startServer() throws Exception {
		try {
			StubServer.start(StubServer.PORT, new File("stubs/data"));
		} catch (BindException alreadyRunning) {
		}
	}

	/** Points the app's server_port setting elsewhere (a closed port makes the server unreachable). */
	public static void setServerPort(int port) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("server_port", port);
	}

	/** Runs the main looper, with its clock, until the condition holds (20 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Starts the app as a launcher does; with channelsShown, waits for the channels screen. */
	public static ActivityController<ChannelsActivity> launch(boolean channelsShown) throws Exception {
		startServer();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("br.com.selvoro.revistas");
		final ActivityController<ChannelsActivity> controller = Robolectric.buildActivity(ChannelsActivity.class, intent).setup();
		if (channelsShown)
			waitFor(() -> controller.get().findViewById(IdResources.tabs) != null);
		return controller;
	}

	public static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online ? manager.getActiveNetworkInfo() : null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	/** What the analytics stand-in logged. */
	public static List<String> tracked() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker"))
			messages.add(item.msg);
		return messages;
	}
}
