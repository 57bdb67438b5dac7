/*
 * Writes timestamped lines to a text file per side under logs/NVL, keeping one file for side "C"
 * and one shared by every other value. The file handles are static, so all instances share them.
 * The first line logged for a side in a process deletes and recreates its file. Every later line
 * reopens the file in append mode and closes it again. Errors go to the slf4j logger instead of
 * being thrown.
 */
package hu.tornetia.nvlforcefields.fabric.components;

import com.mojang.logging.LogUtils;

import hu.tornetia.nvlforcefields.fabric.components.helpers.NVL_Helper_Side;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.slf4j.Logger;

public class NVL_Logger{
    private static File cfh,sfh=null;
    private static final Boolean EnableLogging = true;
    public static final Logger syslog = LogUtils.getLogger();

    public NVL_Logger(){
        // Each new instance first writes a dashed separator and its creation time, which marks
        // where its output starts.
        String timeStamp = new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss.SSS").format(Calendar.getInstance().getTime());
        logLine("Logger","--------------------------------------------------------------------------------");
        logLine("Logger",timeStamp);
    }

    public void logLine(String module, String message){
        if(EnableLogging) {
            String timeStamp = new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss.SSS").format(Calendar.getInstance().getTime());

            String part = NVL_Helper_Side.GetSide();
            if (part.equals("C")) {
                if (cfh == null) {
                    // Example: side "C" gives logs/NVL/nvlforcefields_C.txt, which is prepared
                    // only on first use.
                    cfh = prepareNVLLogFile("nvlforcefields_" + part);
                }
                // Each line has the form "[timestamp] module: message".
                feedIntoLog(cfh, "[" + timeStamp + "] " + module + ": " + message);
            } else {
                if (sfh == null) {
                    sfh = prepareNVLLogFile("nvlforcefields_" + part);
                }
                feedIntoLog(sfh, "[" + timeStamp + "] " + module + ": " + message);
            }
        }
    }

    private void feedIntoLog(File lfh,String Message){
        try {
            // Opening and closing per line flushes every message immediately, at the cost of one
            // file open per call.
            PrintWriter out = new PrintWriter(new FileWriter(lfh, true));
            out.println(Message);
            out.close();
        } catch (IOException e) {
            syslog.warn("NVLLogger: IO Exception:{}", String.valueOf(e));
        }
    }

    private static File prepareNVLLogFile(String Name) {
        String baseDir = NVL_Helper_Side.GetGameFolder() + "/";
        // A game folder of "." becomes an empty prefix, so the paths stay relative, such as
        // "logs/NVL".
        if (baseDir.equals("./")) {
            baseDir = "";
        }
        syslog.debug("Basedir: [{}]", baseDir);
        File fld = new File(baseDir + "logs/NVL");
        if (!fld.exists()) {
            // The mkdir result is only logged, and a failure does not stop the method.
            syslog.debug("MKDir:{}: {}", fld.getAbsolutePath(), fld.mkdir());
        }

        File fh = new File(baseDir + "logs/NVL/" + Name + ".txt");
        // Deleting an existing file means each run starts with an empty log rather than appending
        // to the last run.
        if (fh.exists()) {
            if (fh.delete()) {
                syslog.debug("Cleared previous");
            }
            else{
                syslog.warn("Could not clear previous");
            }
        }

        if (!fh.exists()) {
            try {
                syslog.debug("CreateFile {}: {}", fh.getAbsolutePath(), fh.createNewFile());
            } catch (IOException e) {
                syslog.warn("CreateFile exception: {}", String.valueOf(e));
            }
        }
        return fh;
    }
}
