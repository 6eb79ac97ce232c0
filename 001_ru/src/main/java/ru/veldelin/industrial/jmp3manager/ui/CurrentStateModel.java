/*
 * Holds the directory list and the chosen folder path as one serializable object. Dialog writes it
 * to a file on exit and reads it back at startup, so links and checkmarks survive between runs.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.io.Serializable;
import java.util.List;

import ru.veldelin.industrial.jmp3manager.model.Directory;

/**
 * Class for keeping current model between program calls
 * 
 */
public class CurrentStateModel implements Serializable
{
    private static final long serialVersionUID = -2722945226055204424L;

    private List<Directory> model;
    
    private String currentDirectory;

    /**
     * Keeps the list reference exactly as passed; Dialog passes its live model list.
     */
    public CurrentStateModel(List<Directory> model, String currentDirectory)
    {
        this.model = model;
        this.currentDirectory = currentDirectory;
    }

    public String getCurrentDirectory()
    {
        return currentDirectory;
    }

    public List<Directory> getModel()
    {
        return model;
    }
}
