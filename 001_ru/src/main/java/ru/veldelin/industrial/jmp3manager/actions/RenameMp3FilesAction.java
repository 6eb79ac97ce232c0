/*
 * Renames each mp3 file in the directory to the model's track title with the same index, in sorted
 * file order. When the file count differs from the model's track count, a TracksDialog is shown
 * first, and the action fails unless the dialog reports the tracks renamed. Titles over the length
 * limit are re-entered by the user, and a name that would put the file outside the directory is
 * rejected.
 */
package ru.veldelin.industrial.jmp3manager.actions;

import java.io.File;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;
import ru.veldelin.industrial.jmp3manager.ui.Dialog;
import ru.veldelin.industrial.jmp3manager.ui.TracksDialog;

public class RenameMp3FilesAction extends AbstractModelAction {

    private static final Logger log = Logger.getLogger(RenameMp3FilesAction.class);

    public String getName() {
        return "Renaming mp3 files...";
    }

    public void perform(Directory directory, ReleaseInfo model) throws Exception {
        File[] files = listFiles(directory.getFile());
        if (files != null) {
            // The count check runs before any rename, so a mismatch the dialog does not resolve
            // leaves every file untouched.
            if (files.length != model.getTracksCount()) {
                TracksDialog dialog = new TracksDialog(Dialog.getInstance(), model, files);
                if (!dialog.getTracksRenamed()) {
                    throw new Exception(String.format("%s: number of files (%d) is not equal to info (%d)", directory.getFile()
                            .getName(), files.length, model.getTracksCount()));
                }
            }
            int trackIndex = 0;
            for (File file : files) {
                // The index advances with each file, so the n-th sorted file receives title n.
                String filename = model.getTrackTitle(trackIndex++);
                // keep asking until the user enters a short enough name
                while (filename.length() > MAX_FILENAME_LENGTH) {
                    String input = JOptionPane.showInputDialog(Dialog.getInstance(), "Track name is too long", filename);
                    // Cancel or blank input re-prompts with the same title.
                    if ((input == null) || "".equals(input.trim())) {
                        continue;
                    }
                    filename = input;
                }
                File newFile = new File(directory.getFile(), filename);
                // Canonicalizing resolves ".." and separators in the title, so "../x.mp3" or
                // "cd1/x.mp3" yields a parent other than the directory and is refused.
                File newParent = newFile.getCanonicalFile().getParentFile();
                if ((newParent == null) || !newParent.equals(directory.getFile().getCanonicalFile())) {
                    throw new Exception(String.format("%s: invalid track file name: %s", directory.getFile().getName(), filename));
                }
                log.info(String.format("Renaming: %s -> %s", file.getName(), newFile.getName()));
                // A failed rename throws at once; files renamed earlier keep their new names.
                if (!file.renameTo(newFile)) {
                    throw new Exception(String.format("%s: could not rename %s to %s", directory.getFile().getName(), file.getName(), filename));
                }
            }
        } else {
            // Only a null listing reaches here; a directory with zero mp3 files goes through the
            // count check instead.
            throw new Exception("No mp3 files found");
        }
    }

}
