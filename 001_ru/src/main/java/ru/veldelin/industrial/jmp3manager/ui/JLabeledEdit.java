/*
 * Stacks a label above a single-line text field in a vertical BoxLayout with a 3-pixel gap, and
 * exposes only the field's text. The field is left-aligned so it lines up with the label. The
 * one-argument constructor makes the field read-only, and main opens a modal test dialog holding
 * one editable instance.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edit control rendered with its label placed on top of it.
 * 
 */
public class JLabeledEdit extends JPanel {
    private static final long serialVersionUID = -535659515184369290L;
    private JTextField textField;

    public JLabeledEdit(String labelTitle, boolean editable) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(new JLabel(labelTitle));
        add(Box.createVerticalStrut(3));
        textField = new JTextField();
        textField.setEditable(editable);
        textField.setAlignmentX(Component.LEFT_ALIGNMENT);
        add(textField);
    }

    /**
     * Read-only by default: setText still changes the text, but the user cannot type into it.
     */
    public JLabeledEdit(String labelTitle) {
        this(labelTitle, false);
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public String getText() {
        return textField.getText();
    }

    /**
     * setVisible blocks here until the modal test dialog is closed.
     */
    public static void main(String[] args) {
        JDialog dialog = new JDialog((Frame) null, "Test", true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        JPanel dialogPanel = new JPanel(new BorderLayout());
        dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        dialog.setMinimumSize(new Dimension(350, 40));
        dialog.setContentPane(dialogPanel);

        dialogPanel.add(new JLabeledEdit("Test:", true));

        dialog.pack();
        dialog.setVisible(true);
    }
}
