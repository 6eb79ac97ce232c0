/*
 * Captures the text that a piece of code prints to System.out and returns it as a string.
 */
package ru.veldelin.industrial;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * What a program's main prints to standard output.
 */
public final class Printed {
	public interface Run {
		void run() throws Exception;
	}

	private Printed() {
	}

	public static String by(Run run) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			// Restored even when run throws, so later output goes back to the console.
			System.setOut(out);
		}
		return buffer.toString();
	}
}
