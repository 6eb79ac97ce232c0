package ru.veldelin.industrial.jmp3catalog;

import java.io.File;
import java.nio.file.Files;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.exe.ApplicationDataImpl;
import ru.veldelin.industrial.catalog.exe.Console;
import ru.veldelin.industrial.catalog.io.INIFileReader;
import ru.veldelin.industrial.catalog.meta.CatalogImpl;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * Installs the JMp3Catalog configuration and an ini file of the given lines, as Mp3Catalog's main
 * does before parsers, values and processors are made.
 */
public final class TestApplication {
	private TestApplication() {
	}

	public static void install(String... iniLines) throws Exception {
		new File("settings.cfg").delete();
		new File("settings.ini").delete();
		File ini = File.createTempFile("parser", ".ini");
		ini.deleteOnExit();
		Files.write(ini.toPath(), (String.join("\r\n", iniLines) + "\r\n").getBytes("cp1251"));
		Application.setConfiguration(new JMp3Config());
		ApplicationDataImpl data = new ApplicationDataImpl();
		data.setIniFile(new INIFileReader(ini.getPath()));
		data.setInterface(new Console(new String[0]));
		Application.setApplicationData(data);
		data.setCatalog(new CatalogImpl());
	}
}
