/*
 * Saves and restores one window's size and location as four entries in the shared AppProperties
 * object, under keys built from an alias. For example, alias "main" gives "main.dialog.width",
 * "main.dialog.height", "main.dialog.x" and "main.dialog.y". restore should run before the window
 * is packed and shown, because it sets the preferred size. save only updates the properties
 * object; it writes nothing to disk by itself.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Properties;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.jmp3manager.util.AppProperties;

/**
 * Class for saving locations and sizes of dialogs
 * 
 */
public class PositionManager
{
    private static final Logger log = Logger.getLogger(PositionManager.class);
    
    private String alias;

    private Window window;

    public PositionManager(Window window, String alias)
    {
        this.alias = alias;
        this.window = window;
    }

    /**
     * A missing or non-numeric width or height makes Integer.valueOf throw. The catch logs this
     * and leaves the window's size and location untouched. When the size is present but x or y is
     * missing, the window is centred on screen.
     */
    public void restore()
    {
        try
        {
            Properties props = AppProperties.getProperties();
            
            int width = Integer.valueOf(props.getProperty(alias + ".dialog.width"));
            int height = Integer.valueOf(props.getProperty(alias + ".dialog.height"));
            
            Dimension dimension = new Dimension(width, height);
            window.setPreferredSize(dimension);
            window.setSize(dimension);
            
            if(props.getProperty(alias + ".dialog.x") != null && props.getProperty(alias + ".dialog.y") != null)
            {
                // The "0" defaults are never used, since both keys were checked for null just
                // above.
                int x = Integer.valueOf(props.getProperty(alias + ".dialog.x", "0"));
                int y = Integer.valueOf(props.getProperty(alias + ".dialog.y", "0"));
    
                window.setLocation(x, y);
            } else {
                window.setLocationRelativeTo(null);
            }
        }
        catch (Exception e)
        {
            log.debug(String.format("Could not restore position for window %s: %s", alias, e.getMessage()));
        }
    }
    
    public void save() {
        Properties props = AppProperties.getProperties();

        props.setProperty(alias + ".dialog.x", String.valueOf(window.getX()));
        props.setProperty(alias + ".dialog.y", String.valueOf(window.getY()));
        
        props.setProperty(alias + ".dialog.height", String.valueOf(window.getHeight()));
        props.setProperty(alias + ".dialog.width", String.valueOf(window.getWidth()));
    }
}
