package ru.veldelin.industrial.jmp3manager.model;

import java.io.File;
import java.io.Serializable;

/**
 * One row of the main table: an album folder with its release link and whether it is to be
 * processed. Saved in state.dat; a rescan finds the previous entry of the same folder by equals.
 */
public class Directory implements Serializable
{
    private static final long serialVersionUID = 5861528017713356340L;

    private String directory;
    private File file;
    private String link;
    private boolean active;

    public String getDirectory() { return directory; }
    public void setDirectory(String directory) { this.directory = directory; }

    public File getFile() { return file; }
    public void setFile(File file) { this.file = file; }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }

    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    /**
     * Entries are the same folder when their files are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Directory))
            return false;
        File other = ((Directory) obj).getFile();
        return file == null ? other == null : file.equals(other);
    }

    @Override
    public int hashCode() { return file == null ? 0 : file.hashCode(); }
}
