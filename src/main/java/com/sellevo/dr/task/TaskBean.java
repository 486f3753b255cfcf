/*
 * Serializable holder for one task-list entry's six string values, with a toString that prints all
 * of them.
 */
package com.sellevo.dr.task;

import java.io.Serializable;

/**
 * 任务列表Bean
 * 
 */
public final class TaskBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored or transmitted instances readable for as long as this
	 * value stays unchanged.
	 */
	private static final long serialVersionUID = 5484010809012472098L;
	
	private String title;
	private String cid;
	/**
	 * adid, processName and runtime are public and can be changed directly, while title, cid and
	 * currNote are only set by the constructor.
	 */
	public String adid;
	public String processName;
	public String runtime;
	private String currNote;
	
	/**
	 * 构造方法
	 * 
	 * @param title
	 * @param adid
	 * @param cid
	 * @param currNote
	 * @param processName
	 * @param runtime
	 */
	public TaskBean(String title,String adid,String cid,String currNote,String processName,String runtime) {
		// Parameters arrive in the order title, adid, cid, currNote, processName, runtime, which
		// differs from the field order, so callers must follow this order.
		this.title = title;
		this.adid = adid;
		this.cid = cid;
		this.currNote = currNote;
		this.processName = processName;
		this.runtime = runtime;
	}

	@Override
	public final String toString() {
		return "TaskBean{" + ", title='" + title + '\'' + ", cid='" + cid
				+ '\'' + ", adid='" + adid + '\'' + ", process_name='"
				+ processName + '\'' + ", runtime='" + runtime + '\''
				+ ", curr_note='" + currNote + '\'' + '}';
	}

}
