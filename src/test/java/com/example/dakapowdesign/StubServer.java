/*
 * Runs stubs/server.py as a child process that serves the rule's temporary folder on port 80, so
 * the app's requests to its servers reach files the test wrote there. start must come after the
 * rule's before() has made the folder, and only once per running server. pause and resume send
 * SIGSTOP and SIGCONT to the process, and after() stops it before the folder is deleted.
 */
package com.example.dakapowdesign;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;

import org.junit.rules.TemporaryFolder;

/** A folder of the test's own that start() serves with stubs/server.py on port 80, as the app's three servers. */
public final class StubServer extends TemporaryFolder {
	/**
	 * Null until start, and null again after stop.
	 */
	private Process process;

	void start() throws IOException, InterruptedException {
		// A successful connect means something already listens, so start refuses rather than serve
		// alongside it.
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			throw new IOException("port 80 is taken by another server");
		} catch (ConnectException free) {
			// nothing listens there yet
		}
		// Output is discarded, so a failing script shows up only as the timeout below.
		process = new ProcessBuilder("python3", "stubs/server.py", getRoot().getPath())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Polls up to 100 times at 100 ms intervals, about ten seconds, until the port accepts a
		// connection.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IOException("stub server did not start");
	}

	/** Holds every answer back until resume(), as a slow server would; requests still get through. */
	void pause() throws IOException, InterruptedException {
		signal("STOP");
	}

	void resume() throws IOException, InterruptedException {
		signal("CONT");
	}

	private void signal(String name) throws IOException, InterruptedException {
		// Uses the kill command with the signal name, for example kill -STOP followed by the pid.
		new ProcessBuilder("kill", "-" + name, String.valueOf(process.pid())).start().waitFor();
	}

	void stop() throws InterruptedException {
		// A second stop, or a stop without a start, does nothing.
		if (process != null) {
			process.destroy();
			process.waitFor();
			process = null;
		}
	}

	@Override
	protected void after() {
		try {
			stop();
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the folder is still deleted afterwards.
			Thread.currentThread().interrupt();
		}
		super.after();
	}
}
