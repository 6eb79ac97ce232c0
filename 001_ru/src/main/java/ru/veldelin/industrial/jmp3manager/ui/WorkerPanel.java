/*
 * Panel that reports a running job: the current directory, the current job and overall progress,
 * stacked vertically inside a bordered inner panel of preferred size 400x160. Its setters pass
 * values straight to the labeled components, with setMaximum handing the range to the bar's
 * initProgress and setProgressValue reporting progress against it. main shows the panel alone in a
 * modal test dialog.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class WorkerPanel extends JPanel
{
	private static final long	serialVersionUID	= -46687625442406212L;

	private JLabeledEdit		currentDirectoryLabel;
	private JLabeledEdit		currentJobLabel;
	private JLabeledProgessBar	progressBar;

	public WorkerPanel()
	{
		setBorder(BorderFactory.createEtchedBorder());

		JPanel internalPanel = new JPanel();
		// Fixed preferred size keeps the panel from resizing as the directory and job texts change
		// length.
		internalPanel.setPreferredSize(new Dimension(400, 160));
		internalPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		internalPanel.setLayout(new BoxLayout(internalPanel, BoxLayout.Y_AXIS));
		// The labeled components are kept in fields so the setters below can update them after
		// construction.
		internalPanel.add(currentDirectoryLabel = new JLabeledEdit("Current directory:")); //$NON-NLS-1$
		internalPanel.add(Box.createVerticalStrut(10));
		internalPanel.add(currentJobLabel = new JLabeledEdit("Current job:")); //$NON-NLS-1$
		internalPanel.add(Box.createVerticalStrut(10));
		internalPanel.add(progressBar = new JLabeledProgessBar("Overal process:")); //$NON-NLS-1$

		add(internalPanel);
	}

	public void setCurrentDirectory(String directory)
	{
		currentDirectoryLabel.setText(directory);
	}

	public void setCurrentJob(String job)
	{
		currentJobLabel.setText(job);
	}

	/**
	 * Delegates to initProgress rather than a plain maximum setter, so the bar handles the range
	 * itself.
	 */
	public void setMaximum(int maximum)
	{
		progressBar.initProgress(maximum);
	}

	public void setProgressValue(int value)
	{
		progressBar.setValue(value);
	}

	public static final void main(String[] args)
	{
		// Modal, so setVisible below blocks until the test dialog is closed.
		JDialog dlg = new JDialog((Frame) null, "Test", true); //$NON-NLS-1$

		dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel dialogPanel = new JPanel(new BorderLayout());
		dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		dlg.setMinimumSize(new Dimension(350, 40));
		dlg.add(new WorkerPanel());

		dlg.pack();
		dlg.setVisible(true);
	}
}
