/*
 * Starts the program only by requesting the shared Dialog instance.
 */
package ru.veldelin.industrial.jmp3manager;

import ru.veldelin.industrial.jmp3manager.ui.Dialog;

/**
 * Main class.
 */
public class Main {

	public static void main(String[] args) {
		Dialog.getInstance();
	}
}
