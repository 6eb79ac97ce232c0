// Stand-in for JACOB, which drives Excel over Windows COM and has no Excel to drive here: only the
// members ExcelReport calls. It keeps the cells of a workbook and writes them as a real .xls.
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * The stand-in Excel application.
 */
public class ActiveXComponent extends Dispatch {

	public ActiveXComponent(String programId) {
		super(programId);
	}

	public Variant getProperty(String name) {
		return Dispatch.get(this, name);
	}

	public Variant invoke(String name, Variant[] args) {
		return Dispatch.call(this, name, args);
	}
}
