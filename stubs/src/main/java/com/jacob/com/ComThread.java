// Stand-in for JACOB, which drives Excel over Windows COM and has no Excel to drive here: only the
// members ExcelReport calls. It keeps the cells of a workbook and writes them as a real .xls.
package com.jacob.com;

/**
 * There is no COM here: nothing to initialise or release.
 */
public class ComThread {
	public static void InitSTA() {
	}

	public static void Release() {
	}
}
