/*
 * One action run on a folder, passing results through the shared Context.
 */
package ru.veldelin.industrial.jrenamer;

import java.io.File;

public interface Step
{
	public void execute(File folder, Context context);
}
