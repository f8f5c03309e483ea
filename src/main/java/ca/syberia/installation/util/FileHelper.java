package ca.syberia.installation.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Small file operations of the installer actions and screens.
 */
public class FileHelper {

	private FileHelper() {

	}

	/**
	 * The first line of the file, trimmed; null when there is no file or it cannot be read.
	 */
	public static String getSingleTextLine(File file) {
		if (!file.isFile()) {
			return null;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line = reader.readLine();
			return line == null ? null : line.trim();
		} catch (IOException e) {
			return null;
		}
	}

	public static void saveTextToFile(String text, File file, boolean append) throws IOException {
		try (Writer writer = new FileWriter(file, append)) {
			writer.write(text);
		}
	}

	/**
	 * Copies the file, replacing the target if it exists.
	 */
	public static void copyFile(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Replaces every occurrence of from by to in the file. The bytes are read as ISO-8859-1, so the
	 * rest of the file is written back unchanged whatever its encoding.
	 */
	public static void replace(File file, String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		Files.write(file.toPath(), text.replace(from, to).getBytes(StandardCharsets.ISO_8859_1));
	}
}
