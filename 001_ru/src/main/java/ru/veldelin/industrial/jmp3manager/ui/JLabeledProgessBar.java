package ru.veldelin.industrial.jmp3manager.ui;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress bar that displays label on top of base control
 */
public class JLabeledProgessBar extends JPanel
{
    private static final long serialVersionUID = 3378789967374220702L;

    private JProgressBar progressBar;
    
    public JLabeledProgessBar(String title)
    {
        // init GUI
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new JLabel(title));
        add(Box.createVerticalStrut(3));
        progressBar = new JProgressBar();
        // Shows the progress text on the bar itself.
        progressBar.setStringPainted(true);
        progressBar.setAlignmentX(LEFT_ALIGNMENT);
        add(progressBar);
    }
    
    /**
     * Init progress of the bar
     * @param maximum progress range
     */
    public void initProgress(int maximum)
    {
        progressBar.setValue(0);
        progressBar.setMaximum(maximum);
    }
    
    public void setValue(int value) {
        progressBar.setValue(value);
    }
}
