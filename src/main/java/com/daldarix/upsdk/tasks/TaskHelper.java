/*
 * Declares an empty package-private helper class with no members.
 */
package com.daldarix.upsdk.tasks;

class TaskHelper {
}
