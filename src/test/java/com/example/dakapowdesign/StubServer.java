package com.example.dakapowdesign;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/** Runs stubs/server.py on port 80 over a folder of the test's own, as the app's three servers. */
public final class StubServer {
	private final Process process;

	private StubServer(Process process) {
		this.process = process;
	}

	static StubServer start(File folder) throws IOException, InterruptedException {
		Process process = new ProcessBuilder("python3", "stubs/server.py", folder.getPath())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return new StubServer(process);
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		process.destroy();
		throw new IOException("stub server did not start");
	}

	void stop() throws InterruptedException {
		process.destroy();
		process.waitFor();
	}
}
