/*
 * Sends log messages to the console through TraceHelper, to a file held open as a
 * RandomAccessFile, or to both, using static state that every public method touches under the
 * class lock. configure reads bit flags to choose the targets, then opens and positions the file,
 * and log writes each message to whichever targets are on. A listener registered when the class
 * loads calls closeLog on project close, which releases the file and restores console-only output.
 */
package fr.pcsoft.wdjava.logging;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileLogger {
	/**
	 * Index 0 names the system property for the line separator, 1 is the read-write file mode, 2
	 * is the default extension and 3 is placed between the default directory and the project name.
	 */
	private static final String[] literals = { "line.separator", "rw", ".log", "" };

	private static RandomAccessFile logFile = null;

	private static boolean consoleEnabled = true;

	private static boolean fileEnabled = false;

	/**
	 * When set, log drops every message whatever the console and file flags say; it comes from bit
	 * 0x2 of configure.
	 */
	private static boolean muted = false;

	/**
	 * Returns the log file, creating it when missing and emptying it when requested.
	 */
	private static File openLogFile(String filePath, boolean createNewFile) {
		BufferedWriter writer = null;
		File result = null;
		File targetFile = FileUtils.getFile(filePath);
		try {
			if (targetFile.exists()) {
				if (targetFile.isFile()) {
					// A FileWriter opened without append truncates the file, so this branch
					// empties it before it is reused.
					if (createNewFile) {
						try {
							writer = new BufferedWriter(new FileWriter(targetFile));
							writer.write("");
						} catch (IOException localIOException1) {
						} finally {
							if (writer != null) {
								try {
									writer.close();
								} catch (IOException localIOException2) {
								}
							}
						}
					}
					// A path that exists but is not a regular file falls through and returns null.
					result = targetFile;
				}
			} else if (targetFile.getParentFile().exists()) {
				targetFile.createNewFile();
				result = targetFile;
			}
		} catch (IOException localIOException3) {
		}
		return result;
	}

	public static synchronized void closeLog() {
		TraceHelper.flush();
		fileEnabled = false;
		// After closing, output goes to the console only until configure runs again.
		consoleEnabled = true;
		if (logFile == null) {
			return;
		}
		try {
			logFile.close();
		} catch (IOException localIOException) {
		}
		logFile = null;
	}

	static {
		// Registering at class load means the file is released when the project closes, even if
		// closeLog is never called directly.
		WDProjet.getInstance()
				.ajouterEcouteurProjet(new LogCloseListener());
	}

	public static synchronized void configure(int config, String fileName) {
		// The mute flag is updated before the debug-mode return, so it applies even when the rest
		// of the configuration is skipped.
		muted = (config & 0x2) == 2;
		if (TraceHelper.isDebugMode()) {
			return;
		}
		// Any file from an earlier configuration is closed first, so at most one log file is open
		// at a time.
		if (logFile != null) {
			try {
				logFile.close();
			} catch (IOException e) {
			}
			logFile = null;
		}
		// Bit 0x8 or 0x1000 keeps console output and adds file output when 0x4 is set; 0x4 alone
		// gives file only. With none of these bits, both flags keep their previous values.
		if (((config & 0x8) == 8) || ((config & 0x1000) == 4096)) {
			consoleEnabled = true;
			fileEnabled = ((config & 0x4) == 4);
			TraceHelper.reset();
		} else if ((config & 0x4) == 4) {
			fileEnabled = true;
			consoleEnabled = false;
		}
		// Bit 0x10 opens the file even when file output is off, and keeps its content. For
		// example, 0x14 enables file output and appends to the existing log.
		boolean append = (config & 0x10) == 16;
		if ((fileEnabled) || (append == true)) {
			if ((fileName == null) || (fileName.equals(""))) {
				String application = WDProjet.getInstance().getNom();
				fileName = FileUtils.normalizePath(FileUtils.getDefaultDirectory()) + literals[3] + application
						+ literals[2];
			}
			File file = openLogFile(fileName, !append);
			if (file != null) {
				try {
					logFile = new RandomAccessFile(file,
							literals[1]);
					// Writes start after existing content; the file was already emptied when not
					// appending.
					logFile.seek(logFile.length());
				} catch (Exception localException) {
				}
			} else {
				// If the file cannot be opened, logging falls back to console only.
				consoleEnabled = true;
				fileEnabled = false;
			}
		}
	}

	public static synchronized void log(String message) {
		try {
			if (!muted) {
				if (consoleEnabled) {
					TraceHelper.log(message);
				}
				if (fileEnabled) {
					writeLine(message);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (NullPointerException e) {
		}
	}

	/**
	 * writeBytes keeps only the low eight bits of each character, followed by the platform line
	 * separator.
	 */
	private static void writeLine(String message) {
		if (logFile != null) {
			try {
				logFile.writeBytes(message + System
						.getProperty(literals[0]));
			} catch (IOException localIOException) {
			}
		}
	}

	/**
	 * XOR-decodes an obfuscated literal with a repeating five-value mask.
	 */
	private static String unscramble(char[] data) {
		int l = data.length;
		for (int j = 0; l > j; j++) {
			char c = data[j];
			int mask;
			switch (j % 5) {
			case 0:
				mask = 70;
				break;
			case 1:
				mask = 77;
				break;
			case 2:
				mask = 124;
				break;
			case 3:
				mask = 24;
				break;
			default:
				mask = 119;
				break;
			}
			data[j] = (char) (c ^ mask);
		}
		return new String(data).intern();
	}

	/**
	 * Pre-processes an obfuscated literal before unscrambling.
	 */
	private static char[] prepareKey(String literal) {
		char[] data = literal.toCharArray();
		if (data.length < 2) {
			data[0] = ((char) (data[0] ^ 0x77));
		}
		return data;
	}
}
