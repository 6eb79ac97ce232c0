/*
 * A step run on a release directory with the ReleaseInfo gathered for it; retrievers list these in
 * getActions.
 */
package ru.veldelin.industrial.jmp3manager.exec;

import ru.veldelin.industrial.jmp3manager.model.Directory;
import ru.veldelin.industrial.jmp3manager.model.ReleaseInfo;

public interface ModelAction {
	public void perform(Directory dir, ReleaseInfo info) throws Exception;
	public String getName();
}
