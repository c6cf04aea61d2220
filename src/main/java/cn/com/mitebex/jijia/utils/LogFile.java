/*
 * Logs through Logger and also appends a timestamped line to log.txt in the save path, creating
 * the directory if needed. The file write happens on the calling thread and regardless of
 * Logger.DEBUG; an IOException is logged, not thrown.
 */
package cn.com.mitebex.jijia.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志同时写入文件 <存储根路径>/log.txt
 */
public class LogFile {

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
        File dir = new File(CalazovaContextKeeper.getSavePath());
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Opens the file in append mode; try-with-resources closes the writer even when the write
        // fails.
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Logger.e("LogFile", e.toString());
        }
    }
}
