package com.sellevo.dr.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sellevo.dr.task.AppItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 从/proc读取前台运行且可启动的应用进程(5.0以上getRunningAppProcesses只返回自身)
 */
public final class ProcessScanner {

    private ProcessScanner() {
    }

    public static List<AppItem> getLaunchableProcesses(Context context) {
        List<AppItem> list = new ArrayList<AppItem>();
        File[] files = new File("/proc").listFiles();
        if (files == null) {
            return list;
        }
        PackageManager pm = context.getPackageManager();
        for (File file : files) {
            if (!file.isDirectory() || !file.getName().matches("\\d+")) {
                continue;
            }
            String name = readLine(new File(file, "cmdline"));
            String oomScoreAdj = readLine(new File(file, "oom_score_adj"));
            if (name == null || name.isEmpty() || !"0".equals(oomScoreAdj)) {
                continue;// 只保留前台进程(oom_score_adj为0)
            }
            if (pm.getLaunchIntentForPackage(name) != null) {
                list.add(new AppItem(name));
            }
        }
        return list;
    }

    private static String readLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line = reader.readLine();
            return line == null ? null : line.replace("\0", "").trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
