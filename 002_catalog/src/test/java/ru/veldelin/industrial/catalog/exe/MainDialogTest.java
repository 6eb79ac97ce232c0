/*
 * Runs the JCatalog main dialog against real files in the working directory and a temporary
 * folder. The test copies the run folder's parser.ini, writes an empty jacob.dll and a
 * settings.ini that names the work folder, report folder and report name, then starts the dialog
 * and presses Start. The Excel report is read back with POI's HSSF classes. Start is then pressed
 * again without jacob.dll, and the test expects success but no report file.
 */
package ru.veldelin.industrial.catalog.exe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.veldelin.industrial.DialogAnswers;

/**
 * JCatalog: Start in its window parses the work folder and writes the Excel report.
 */
public class MainDialogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String start() throws Exception {
		// Gives the text of the message the dialog shows after its Start action, as DialogAnswers
		// reports it.
		return DialogAnswers.message(MainDialog.getInstance(), "Start");
	}

	@Test
	public void startWritesTheExcelReportOnlyWithJacob() throws Exception {
		Files.copy(Paths.get(System.getProperty("project.root"), "002_catalog/run/jcatalog/parser.ini"), Paths.get("parser.ini"),
				StandardCopyOption.REPLACE_EXISTING);
		// The file's content does not matter to the test, only whether it exists: the report is
		// expected while this file is present, and not after it is deleted further down.
		Files.write(Paths.get("jacob.dll"), new byte[0]);
		File work = tmp.newFolder("work");
		// The sizes are chosen to give round and rounded kilobyte values: a.dat has 3072 / 1024 =
		// 3.0, and c.bin has 1300000 / 1024 = 1269.53125, which the report shows as 1269.53.
		Files.write(new File(work, "b.txt").toPath(), new byte[1024]);
		Files.write(new File(work, "a.dat").toPath(), new byte[3072]);
		Files.write(new File(work, "c.bin").toPath(), new byte[1300000]);
		File reports = tmp.newFolder("reports");
		// Report name=files makes the report files.xls in the reports folder; the lines end in
		// CRLF like the ini files the reader expects.
		Files.write(Paths.get("settings.ini"), ("[Settings]\r\nWork directory=" + work + "\r\nReport directory=" + reports
				+ "\r\nReport name=files\r\nID=J\r\n").getBytes());
		MainDialog.main(new String[0]);

		assertEquals("Parsing ended  successfuly", start());

		HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(new File(reports, "files.xls"))).getSheetAt(0);
		assertEquals("File|Size|Type", sheet.getRow(0).getCell((short) 0).getRichStringCellValue() + "|"
				+ sheet.getRow(0).getCell((short) 1).getRichStringCellValue() + "|" + sheet.getRow(0).getCell((short) 2).getRichStringCellValue());
		// Rows come sorted by file name, so a.dat is row 1, b.txt row 2 and c.bin row 3, and the
		// File column holds canonical paths.
		assertEquals(new File(work, "a.dat").getCanonicalPath(), sheet.getRow(1).getCell((short) 0).getRichStringCellValue().getString());
		assertEquals(3.0, sheet.getRow(1).getCell((short) 1).getNumericCellValue(), 0);
		assertEquals("txt", sheet.getRow(2).getCell((short) 2).getRichStringCellValue().getString());
		assertEquals(1269.53, sheet.getRow(3).getCell((short) 1).getNumericCellValue(), 0);
		// The total sits in row index 5, one row below the last file row, as a formula over the
		// three size cells rather than a stored number.
		assertEquals("SUM(B2:B4)", sheet.getRow(5).getCell((short) 1).getCellFormula());

		// Both deletions are needed: without the old report removed, the assertFalse below could
		// not tell whether a new report was written.
		new File("jacob.dll").delete();
		new File(reports, "files.xls").delete();
		assertEquals("Parsing ended  successfuly", start());
		assertFalse(new File(reports, "files.xls").exists());
	}
}
