/*
 * Lazily builds one shared manager whose Action list comes from Application.loadSubsystem, then
 * passes a field value through each action in list order, each result feeding the next. A load
 * failure is only logged, leaving the list empty so values pass through unchanged; setActions can
 * replace the list later.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.exe.Application;

public class ActionsManager {

    private List<Action> actions = new ArrayList<Action>();
    private static final Logger log = Logger.getLogger(ActionsManager.class);

    private ActionsManager() {
        try {
            actions = Application.<Action>loadSubsystem("Active processors", "Action");
        } catch (Exception e) {
            log.error("Could not load actions", e);
        }
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public Object processValue(String fieldName, Object value) {
        // With actions A then B, the result is B applied to A's output for the same field name.
        for (Action action: actions) value = action.processValue(fieldName, value);
        return value;
    }

    private static ActionsManager instance = null;

    public static synchronized ActionsManager getInstance() {
        if (instance == null) {
            instance = new ActionsManager();
        }
        return instance;
    }
}
