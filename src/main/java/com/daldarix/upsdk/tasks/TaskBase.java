/*
 * Empty common supertype of TaskRecord and WebTask.
 */
package com.daldarix.upsdk.tasks;

public class TaskBase {
    public TaskBase() {
    }
}
