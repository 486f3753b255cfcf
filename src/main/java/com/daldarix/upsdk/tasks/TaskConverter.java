/*
 * Converts raw offer lists from several ad networks into TaskRecord objects. Each converter sets
 * the platform, descriptive fields, a reward, a weight and sometimes per-step ScoreRecord tags.
 * Amounts given in hundredths are divided by 100, except DOW amounts, which are scaled by a stored
 * ratio. removeDuplicates then merges lists by package name.
 */
package com.daldarix.upsdk.tasks;

import android.content.Context;

import com.daldarix.upsdk.model.CountInfo;
import com.daldarix.upsdk.model.ItemInfo;
import com.daldarix.upsdk.rice.os.download.AppExtraTaskObject;
import com.daldarix.upsdk.rice.os.download.AppExtraTaskObjectList;
import com.daldarix.upsdk.rice.os.download.AppSummaryObject;
import com.daldarix.upsdk.rice.os.download.AppSummaryObjectList;
import com.daldarix.upsdk.utils.Logger;
import com.daldarix.upsdk.utils.cache.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskConverter {

	/**
	 * Each raw element must be a HashMap keyed by field name. Reward is number/100.0, so "number"
	 * 250 gives 2.5. Normal tasks carry only an ItemInfo with task_id and task_type and get no
	 * weight.
	 */
	public static ArrayList toDianjoyTasks(boolean isNormalTask,
			List rawList) {
		int length;
		ArrayList<TaskRecord> result = new ArrayList<TaskRecord>();
		length = rawList.size();
		if (rawList.size() == 0)
			return result;
		if (rawList.isEmpty()) {
			return result;
		}
		for (int i = 0; i < length; i++) {
			HashMap<String, Object> item = (HashMap<String, Object>) rawList
					.get(i);
			TaskRecord taskItem = new TaskRecord();
			taskItem.setPlatform(AdPlatform.DIANJOY);
			if (isNormalTask) {
				ItemInfo item_info = new ItemInfo();
				item_info.setTaskId(item.get("task_id").toString());
				item_info.setTaskType(Integer.valueOf(item.get("task_type")
						.toString()));
				taskItem.setAdInfo(item_info);
			}
			taskItem.setIconUrl(item.get("icon").toString());
			taskItem.setDescription(item.get("text").toString());
			taskItem.setPackageName(item.get("pack_name").toString());
			taskItem.setAppName(item.get("name").toString());
			taskItem.setAppSize(item.get("size").toString());
			int totalPoints = Integer.valueOf(item.get("number").toString());
			taskItem.setReward(totalPoints / 100.0);
			taskItem.setExtra(item.get("text").toString());

			// In detailed mode, extra is overwritten with setup_tips. Each step from the "tasks"
			// JSON adds its step_rmb to the total. For number 250 with steps 100 and 50, the tags
			// are 1.0 and 0.5 and the weight is 4.0.
			if (!isNormalTask) {
				taskItem.setIntro(item.get("description").toString());
				taskItem.setTrack(item.get("thumbnail").toString());
				taskItem.setSetupTips(item.get("setup_tips").toString());
				taskItem.setExtra(item.get("setup_tips").toString());

				try {
					JSONArray taskArray = new JSONArray(item.get("tasks")
							.toString());
					int taskArrayLen = taskArray.length();
					ArrayList<ScoreRecord> tagArray = new ArrayList<ScoreRecord>();

					for (int j = 0; j < taskArrayLen; j++) {
						JSONObject taskItemObj = taskArray.optJSONObject(j);
						ScoreRecord tagItem = new ScoreRecord();
						tagItem.setLabel(taskItemObj.optString("name"));
						tagItem.setAmount(taskItemObj.optInt("step_rmb") / 100.0);
						totalPoints += taskItemObj.optInt("step_rmb");
						tagArray.add(tagItem);
					}
					taskItem.setTags(tagArray);
				} catch (JSONException e) {
					// On a JSON error no tags are set, and the weight falls back to number/100.0.
					Logger.log("test_dianjoy", e.toString());
				}
				taskItem.setWeight(totalPoints / 100.0);
			}
			result.add(taskItem);
		}
		return result;
	}

	/**
	 * Reward starts at points/100. Each extra task with status 1 overrides reward and extra, so
	 * the last completed one wins. Weight adds every extra task's points. For example, base 100
	 * with extras 50 (status 1) and 30 gives reward 0.5 and weight 1.8.
	 */
	public static ArrayList toYoumiTasks(boolean isNormalTask,
			AppSummaryObjectList rawList) {
		ArrayList<TaskRecord> resultList;
		int listLength;

		resultList = new ArrayList<TaskRecord>();
		listLength = rawList.size();
		if (listLength == 0) {
			return resultList;
		}
		for (int rawIndex = 0; rawIndex < listLength; rawIndex++) {
			boolean finished = false;
			ArrayList<ScoreRecord> tagList = new ArrayList<ScoreRecord>();
			TaskRecord taskItem = new TaskRecord();
			AppSummaryObject summary = rawList.get(rawIndex);
			taskItem.setPlatform(AdPlatform.YOUMI);
			taskItem.setSummary(summary);
			taskItem.setIconUrl(summary.getIconUrl());
			taskItem.setDescription(summary.getAdSlogan());
			taskItem.setPackageName(summary.getPackageName());
			taskItem.setAppName(summary.getAppName());
			taskItem.setAppSize(summary.getAppSize());
			taskItem.setSetupTips(summary.getTaskSteps());
			taskItem.setTrack(summary.getIconUrl());
			int baseScore = summary.getPoints();
			int totalScore = baseScore;
			int finalScore = baseScore;
			taskItem.setReward(finalScore / 100.0);
			taskItem.setExtra(summary.getTaskSteps());

			AppExtraTaskObjectList rawExtraTaskList = summary.getExtraTaskList();
			// A null extra-task list counts as zero extras, leaving reward and weight at the base
			// points.
			int extraTaskCount = rawExtraTaskList == null ? 0 : rawExtraTaskList.size();
			for (int index = 0; index < extraTaskCount; index++) {
				AppExtraTaskObject extraTaskObj = rawExtraTaskList.get(index);
				if (extraTaskObj.getStatus() == 1) {
					finished = true;
					finalScore = extraTaskObj.getPoints(); // Only take completed task points
					taskItem.setReward(finalScore / 100.0);
					taskItem.setExtra(extraTaskObj.getAdText());
				}
				ScoreRecord tagItem = new ScoreRecord();
				tagItem.setLabel(extraTaskObj.getAdText());
				tagItem.setAmount(extraTaskObj.getPoints() / 100.0); // Set amount for all, even if task is incomplete;
				totalScore += extraTaskObj.getPoints();
				tagList.add(tagItem);
			}
			taskItem.setWeight(totalScore / 100.0);
			taskItem.setTags(tagList);

			// When isNormalTask is false, an item is kept only if the summary's ad task status is
			// 1. When it is true, at least one extra task must have status 1.
			boolean normalCheck = !isNormalTask && summary.getAdTaskStatus() == 1;
			boolean detailedCheck = isNormalTask && finished;
			if (normalCheck || detailedCheck) {
				resultList.add(taskItem);
			}
		}
		return resultList;
	}

	/**
	 * Every element must be a TaskInfo. processName becomes the package name and secondaryText
	 * fills both description and setup tips. Weight and reward are both score * 0.01, so score 150
	 * gives 1.5.
	 */
	public static ArrayList toDianRuTasks(ArrayList rawList) {
		ArrayList<TaskRecord> resultList;
		int listLength;

		resultList = new ArrayList<TaskRecord>();
		listLength = rawList.size();
		if (listLength == 0)
			return resultList;
		for (int rawIndex = 0; rawIndex < listLength; rawIndex++) {
			TaskRecord taskItem = new TaskRecord();
			TaskInfo drInfo = (TaskInfo) rawList.get(rawIndex);
			taskItem.setPlatform(AdPlatform.DIANRU);
			taskItem.setDownloadConfig(drInfo);

			taskItem.setIconUrl(drInfo.getIcon());
			taskItem.setDescription(drInfo.getSecondaryText());
			taskItem.setPackageName(drInfo.getProcessName());
			taskItem.setIntro(drInfo.getIntro());
			taskItem.setAppName(drInfo.getTitle());
			taskItem.setAppSize(drInfo.getSize());
			taskItem.setSetupTips(drInfo.getSecondaryText());
			taskItem.setWeight(drInfo.getScore() * 0.01);
			taskItem.setExtra(drInfo.getCurrNote());
			taskItem.setReward(drInfo.getScore() * 0.01);
			resultList.add(taskItem);
		}
		return resultList;
	}
	
	/**
	 * Each element is a Map of DOW fields. The ratio comes from the "ups_wallratio_domob"
	 * preference and defaults to 1.0. Weight is point * ratio with no division by 100, so point
	 * 200 at ratio 0.5 gives 100.0.
	 */
	public static ArrayList parseDomobTasks(Context ctx, List rawList) {
		int length;
		ArrayList<TaskRecord> result = new ArrayList<TaskRecord>();
		length = rawList.size();
		if (rawList.size() == 0)
			return result;

		double domobRatio = Double.valueOf(PrefUtils.getString(ctx,
				"ups_wallratio_domob", "1.0"));

		for (int i = 0; i < length; i++) {
			Map<String, Object> item = (Map<String, Object>) rawList.get(i);
			TaskRecord taskItem = new TaskRecord();
			taskItem.setPlatform(AdPlatform.DOW);
			CountInfo item_info = new CountInfo();
			item_info.setValue(Integer.valueOf(item.get("id").toString()));
			taskItem.setAdStats(item_info);
			taskItem.setIconUrl(item.get("logo").toString());
			taskItem.setDescription(item.get("brife_desc").toString());
			taskItem.setPackageName(item.get("pack_name").toString());
			taskItem.setIntro(item.get("description").toString());
			taskItem.setAppName(item.get("name").toString());
			taskItem.setAppSize(item.get("size").toString());
			taskItem.setSetupTips(item.get("setup_tips").toString());
			taskItem.setTrack(item.get("thumbnail").toString());
			taskItem.setWeight(Double.valueOf(item.get("point").toString())
					* domobRatio);
			// The step whose index equals task_index supplies the reward and extra. If no step
			// matches, the reward is left unset.
			int taskIndex = Integer.valueOf(item.get("task_index").toString());
			// Boolean.valueOf is true only for the text "true" in any case. Any other value drops
			// the item after its tags are built.
			boolean tasksCompleted = Boolean.valueOf(item.get("executable").toString());
			try {
				JSONArray taskArray = new JSONArray(item.get("tasks").toString());
				int taskArrayLen = taskArray.length();

				ArrayList<ScoreRecord> tagArray = new ArrayList<ScoreRecord>();
				for (int j = 0; j < taskArrayLen; j++) {
					JSONObject taskItemObj = taskArray.optJSONObject(j);
					ScoreRecord tagItem = new ScoreRecord();
					tagItem.setLabel(taskItemObj.optString("desc"));
					double rate = taskItemObj.optDouble("number") * domobRatio;
					tagItem.setAmount(rate);
					if (taskIndex == j) {
						taskItem.setReward(rate);
						taskItem.setExtra(taskItemObj.optString("desc"));
					}
					tagArray.add(tagItem);
				}
				taskItem.setTags(tagArray);

				if(tasksCompleted) {
				    result.add(taskItem);
				}
			} catch (JSONException e) {
				Logger.log("test_dow", e.toString());
			}
		}
		return result;
	}

	// Drops entries that compare equal under TaskNameComparator
	public static ArrayList removeDuplicates(ArrayList list) {
		// TreeSet keeps the first of any equal elements, so the earliest entry per package name
		// survives. The result comes back sorted by package name.
		Set set = new TreeSet(new TaskNameComparator());
		set.addAll(list);
		return new ArrayList(set);
	}
}
