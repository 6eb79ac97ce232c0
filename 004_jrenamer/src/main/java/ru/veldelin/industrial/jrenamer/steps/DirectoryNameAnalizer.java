/*
 * Stores the lowercased folder name as the Context text that later steps put in their generated
 * names.
 */
package ru.veldelin.industrial.jrenamer.steps;

import java.io.File;

import ru.veldelin.industrial.jrenamer.Context;
import ru.veldelin.industrial.jrenamer.Step;

public class DirectoryNameAnalizer implements Step {

	@Override
	public void execute(File folder, Context context) {
		context.setText(folder.getName().toLowerCase());
	}

}
