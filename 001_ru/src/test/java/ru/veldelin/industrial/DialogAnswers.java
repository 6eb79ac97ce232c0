package ru.veldelin.industrial;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the next modal dialog of a type, as a user would, from a thread of its own.
 */
public abstract class DialogAnswers extends Thread {
	private final Class<? extends Window> type;

	public DialogAnswers(Class<? extends Window> type) {
		this.type = type;
		setDaemon(true);
		start();
	}

	/**
	 * Runs on the event thread with the dialog that was shown.
	 */
	protected abstract void answer(Window dialog);

	public static void press(Container container, String text) {
		AbstractButton button = button(container, text);
		if (button != null) {
			button.doClick();
		}
	}

	/**
	 * Presses the button on the event thread, answers the message that follows with OK and gives
	 * its text.
	 */
	public static String message(final Container container, final String text) throws Exception {
		final String[] message = new String[1];
		DialogAnswers answers = new DialogAnswers(JDialog.class) {
			protected void answer(Window dialog) {
				message[0] = ((JOptionPane) ((JDialog) dialog).getContentPane().getComponent(0)).getMessage().toString();
				press(dialog, "OK");
			}
		};
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				press(container, text);
			}
		});
		answers.join(60000);
		return message[0];
	}

	/**
	 * The first button with the text inside the container, or null.
	 */
	public static AbstractButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			AbstractButton inside = component instanceof Container ? button((Container) component, text) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	@Override
	public void run() {
		try {
			while (true) {
				for (final Window window : Window.getWindows()) {
					if (type.isInstance(window) && window.isShowing()) {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								answer(window);
							}
						});
						return;
					}
				}
				Thread.sleep(100);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
