/*
 * Stores a DownloadTask as JSON inside a cache entry and rebuilds it later, as an EntryExtension.
 * toJson writes the task under a "task" key: URL, extra info, temp and save paths, name, size,
 * interval, referer, and any sub-tasks with their key, class name and data. matches reads the same
 * keys back into a new task held in the task field. That field is shared state, so set it before
 * toJson and read it after matches.
 */
package com.daldarix.upsdk.rice.libs.adsbase.download;

import android.util.SparseArray;

import com.daldarix.upsdk.rice.libs.adsbase.cache.entry.EntryExtension;
import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;
import com.daldarix.upsdk.rice.libs.core.net.download.task.SubTask;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extension that assists in serializing download tasks
 */

public class TaskSerializer implements EntryExtension {

    private DownloadTask task;

    public TaskSerializer() {
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }

    @Override
    public boolean matches(JSONObject json) {
        try {
            if(json != null){
                JSONObject jsonTask= JsonUtils.optJSONObject(json,"task",(JSONObject)null);
                if(jsonTask != null){
                    String url = JsonUtils.optString(jsonTask,"url",(String)null);
                    String extraInfo = JsonUtils.optString(jsonTask,"extra",(String)null);
                    // temp and save are read with get, so a missing key throws and matches returns
                    // false; the other keys fall back to null or -1.
                    File tempFile = new File(jsonTask.get("temp").toString());
                    File saveFile = new File(jsonTask.get("save").toString());
                    String fileName = JsonUtils.optString(jsonTask,"name",(String)null);
                    int fileSize = JsonUtils.optInt(jsonTask,"size",-1);
                    int interval = JsonUtils.optInt(jsonTask,"interval",-1);
                    task = new DownloadTask(url,fileName,fileSize,interval);
                    task.setTempFile(tempFile);
                    task.setSaveFile(saveFile);
                    task.setExtraInfo(extraInfo);
                    task.setReferer(JsonUtils.optString(jsonTask,"referer",(String) null));

                    // Sub-tasks are optional, and an empty array ends parsing early with success.
                    JSONArray jSubTasks = JsonUtils.optJSONArray(jsonTask,"subs",(JSONArray)null);
                    if(jSubTasks != null){
                        if(jSubTasks.length()==0)return true;
                        for (int i = 0; i < jSubTasks.length(); i++) {
                            JSONObject jSubTask = JsonUtils.optJSONObjectAt(jSubTasks,i,(JSONObject)null);
                            // A missing entry, an absent key (read as Integer.MIN_VALUE) or an
                            // empty class name stops reading there; sub-tasks already added stay
                            // on the task and matches still returns true.
                            if(jSubTask == null) break;
                            int key = JsonUtils.optInt(jSubTask,"key",Integer.MIN_VALUE);
                            if(key == Integer.MIN_VALUE) break;
                            String className = JsonUtils.optString(jSubTask,"class",(String)null);
                            if(StringUtils.isEmpty(new String[]{className}) ) break;
                            // Sub-tasks are recreated by class name through the no-argument
                            // constructor, so each SubTask class needs an accessible one; setData
                            // then restores its state.
                            SubTask subTask = (SubTask)Class.forName(className).newInstance();
                            subTask.setData(JsonUtils.optString(jSubTask,"data",(String) null));
                            task.putSubTask(key,subTask);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any exception, including a failed class lookup, reports no match, and task may
            // already hold a partly rebuilt object.
            return false;
        }
        return true;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject jTask = new JSONObject();
            JsonUtils.put(jTask,"url",(Object) task.getUrl());
            JsonUtils.put(jTask,"extra",(Object) task.getExtraInfo());
            // A task without a temp or save file throws here, and toJson returns null.
            JsonUtils.put(jTask,"temp",(Object) task.getTempFile().getAbsolutePath());
            JsonUtils.put(jTask,"save",(Object) task.getSaveFile().getAbsolutePath());
            JsonUtils.put(jTask,"name",(Object) task.getFileName());
            JsonUtils.put(jTask,"size",(Object) task.getFileSize());
            JsonUtils.put(jTask,"interval",(Object) task.getInterval());
            SparseArray subTasks = task.getSubTasks();
            // Empty sub-task sets are left out, and matches reads their absence as no sub-tasks.
            if(subTasks != null && subTasks.size() > 0){
                JSONArray jSubTasks = new JSONArray();
                for (int i = 0; i < subTasks.size(); i++) {
                    JSONObject jSubTask = new JSONObject();
                    JsonUtils.putInt(jSubTask,"key",subTasks.keyAt(i));
                    JsonUtils.putString(jSubTask,"class",((SubTask)subTasks.valueAt(i)).getClass().getName());
                    JsonUtils.put(jSubTask,"data",(Object) (((SubTask)subTasks.valueAt(i)).getData()));
                    jSubTasks.put(jSubTask);
                }
                JsonUtils.put(jTask,"subs",(Object) jSubTasks);
            }
            JsonUtils.put(jTask,"referer",(Object) task.getReferer());
            JsonUtils.put(json,"task",(Object) jTask);
        } catch (Throwable e) {
            json = null;
        }
        return json;
    }
}
