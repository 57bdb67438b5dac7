/*
 * Writes timestamped lines to a text file for each side under logs/NVL, apart from the game log.
 * The side string from NVL_Helper_Side picks the file: "C" uses the client file and any other
 * value uses the server file, each named nvlforcefields_<side>.txt. Both files are static and are
 * prepared lazily on the first line for their side, which deletes any earlier file, so each run
 * starts with an empty log. Write and setup failures go to the slf4j syslog and are not thrown.
 */
package hu.tornetia.nvlforcefields.forge.components;

import com.mojang.logging.LogUtils;

import hu.tornetia.nvlforcefields.forge.components.helpers.NVL_Helper_Side;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.slf4j.Logger;

@SuppressWarnings({"ALL"})
public class NVL_Logger {

    private static File clientLogFile = null;
    private static File serverLogFile = null;

    private static final Boolean EnableLogging = true;

    public static final Logger syslog = LogUtils.getLogger();

    // Logging here triggers file preparation for the current side if no line was written yet, so
    // creating the first instance clears that side's old log.
    public NVL_Logger(){
        String timeStamp = new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss.SSS")
                .format(Calendar.getInstance().getTime());
        logLine("Logger","--------------------------------------------------------------------------------");
        logLine("Logger",timeStamp);
    }

    public void logLine(String module, String message){

        if (EnableLogging) {
            String timeStamp = new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss.SSS").format(Calendar.getInstance().getTime());
            String part = NVL_Helper_Side.GetSide();

            if (part.equals("C")) {
                if (clientLogFile == null) {
                    clientLogFile = prepareNVLLogFile("nvlforcefields_" + part);
                }
                feedIntoLog(clientLogFile, "[" + timeStamp + "] " + module + ": " + message);
            } else {
                if (serverLogFile == null) {
                    serverLogFile = prepareNVLLogFile("nvlforcefields_" + part);
                }
                feedIntoLog(serverLogFile, "[" + timeStamp + "] " + module + ": " + message);
            }
        }
    }

    private void feedIntoLog(File logFile, String message) {

        // The writer is opened in append mode and closed again for every line, so each call
        // reopens the file and keeps earlier lines.
        try(PrintWriter out = new PrintWriter( new FileWriter(logFile, true))) {
            out.println(message);
            out.close();
        } catch (IOException e) {
            syslog.warn("NVLLogger: IO Exception:{}", String.valueOf(e));
        }
    }

    // Creates the log folder if needed and starts a fresh log file
    private static File prepareNVLLogFile(String name){

        String baseDir = NVL_Helper_Side.GetGameFolder() + "/";

        // A game folder of "." would give "./", so the paths become the relative "logs/NVL/..."
        // instead.
        if (baseDir.equals("./")) baseDir = "";
        syslog.debug("Basedir: [{}]",baseDir);

        File logDir = new File(baseDir+"logs/NVL");
        // mkdir creates only the final NVL directory, not a missing logs parent, and its result is
        // only logged.
        if (!logDir.exists()) {
            syslog.debug("MKDir:{}: {}", logDir.getAbsolutePath(), Boolean.valueOf(logDir.mkdir()));
        }

        File file = new File(baseDir+"logs/NVL/"+name+".txt");
        if (file.exists()){
            if(file.delete()){
                syslog.debug("Cleared previous");
            } else {
                syslog.warn("Could not clear previous");
            }
        }
        // Checked again after the delete: if deletion failed, the old file is kept and new lines
        // are appended to it.
        if (!file.exists()){
            try {
                syslog.debug("CreateFile {}: {}", file.getAbsolutePath(), Boolean.valueOf(file.createNewFile()));
            } catch (IOException e) {
                syslog.warn("CreateFile exception: {}", String.valueOf(e));
            }
        }

        return file;
    }
}
