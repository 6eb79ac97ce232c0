// Stand-in for JACOB, which drives Excel over Windows COM and has no Excel to drive here: only the
// members ExcelReport calls. It keeps the cells of a workbook and writes them as a real .xls.
package com.jacob.com;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * An object of the stand-in Excel. A workbook, its active sheet and their ranges share one map of
 * cells, by reference such as "B2", each with its Value, Formula and NumberFormat. Other objects
 * (fonts, borders, windows) and other properties are accepted and ignored.
 */
public class Dispatch {
	public static final int Method = 1;
	public static final int Get = 2;

	/**
	 * English (United States), the user interface language the stand-in reports.
	 */
	private static final int LANGUAGE_ID = 1033;

	private final String kind;
	private final Map<String, Map<String, Object>> cells;
	private final String reference;

	protected Dispatch(String kind) {
		this(kind, null, null);
	}

	private Dispatch(String kind, Map<String, Map<String, Object>> cells, String reference) {
		this.kind = kind;
		this.cells = cells;
		this.reference = reference;
	}

	private Map<String, Object> cell() {
		if (!cells.containsKey(reference)) {
			cells.put(reference, new HashMap<String, Object>());
		}
		return cells.get(reference);
	}

	public static Variant get(Dispatch dispatch, String name) {
		if (name.equals("Add")) {
			return new Variant(new Dispatch("Workbook", new TreeMap<String, Map<String, Object>>(), null));
		}
		if (name.equals("ActiveSheet")) {
			return new Variant(new Dispatch("Sheet", dispatch.cells, null));
		}
		if (dispatch.kind.equals("Range") && name.equals("NumberFormat")) {
			return new Variant(dispatch.cell().get(name));
		}
		return new Variant(new Dispatch(name, dispatch.cells, dispatch.reference));
	}

	public static Variant invoke(Dispatch dispatch, String name, int flags, Object[] args, int[] errors) {
		if (name.equals("Range")) {
			return new Variant(new Dispatch("Range", dispatch.cells, args[0].toString()));
		}
		if (name.equals("LanguageID")) {
			return new Variant(LANGUAGE_ID);
		}
		return new Variant(null);
	}

	public static void put(Dispatch dispatch, String name, Object value) {
		if (dispatch.kind.equals("Range") && name.matches("Value|Formula|NumberFormat")) {
			dispatch.cell().put(name, value instanceof Variant ? ((Variant) value).getValue() : value);
		}
	}

	public static Variant call(Dispatch dispatch, String name, Variant... args) {
		if (name.equals("SaveCopyAs")) {
			save(dispatch.cells, args[0].toString());
		}
		return new Variant(null);
	}

	/**
	 * Writes the cells as an Excel workbook: formulas as formulas, values that read as numbers in
	 * English, such as "1,269.53", as numbers (unless the cell is formatted as text, "@"), others as
	 * text.
	 */
	private static void save(Map<String, Map<String, Object>> cells, String filename) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("Sheet1");
		for (Map.Entry<String, Map<String, Object>> entry : cells.entrySet()) {
			Matcher matcher = Pattern.compile("([A-Z])([0-9]+)").matcher(entry.getKey());
			if (!matcher.matches()) {
				continue;
			}
			int rowIndex = Integer.parseInt(matcher.group(2)) - 1;
			HSSFRow row = sheet.getRow(rowIndex) != null ? sheet.getRow(rowIndex) : sheet.createRow(rowIndex);
			HSSFCell cell = row.createCell((short) (matcher.group(1).charAt(0) - 'A'));
			Object formula = entry.getValue().get("Formula");
			String value = String.valueOf(entry.getValue().get("Value"));
			if (formula != null) {
				cell.setCellFormula(formula.toString().substring(1));
			} else if (value.matches("-?([0-9]+|[0-9]{1,3}(,[0-9]{3})+)(\\.[0-9]+)?") && !"@".equals(entry.getValue().get("NumberFormat"))) {
				cell.setCellValue(Double.parseDouble(value.replace(",", "")));
			} else if (entry.getValue().containsKey("Value")) {
				cell.setCellValue(new HSSFRichTextString(value));
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(filename);
			workbook.write(out);
			out.close();
		} catch (IOException e) {
			throw new RuntimeException("Could not save " + filename + ": " + e.getMessage(), e);
		}
	}
}
