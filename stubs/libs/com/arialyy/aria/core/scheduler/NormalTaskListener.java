// Stand-in for the base class that the app's generated Aria proxies extend (the Aria it was built
// with named it NormalTaskListener); the served Aria 3.8.16 names the same class
// AptNormalTaskListener and creates the proxies as its ISchedulerListener, so this only renames it.
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
