/*
 * Orders TaskRecords by package name with String.compareTo. The Object overload casts and
 * delegates, and it is the one TreeSet in removeDuplicates calls.
 */
package com.daldarix.upsdk.tasks;

import java.util.Comparator;

final class TaskNameComparator implements Comparator {
	public int compare(TaskRecord a, TaskRecord b) {
		return a.getPackageName().compareTo(b.getPackageName());
	}

	@Override
	public int compare(Object a, Object b) {
		return compare((TaskRecord) a, (TaskRecord) b);
	}
}
