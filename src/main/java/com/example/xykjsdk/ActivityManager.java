/*
 * Keeps one process-wide Stack of BaseActivity: addActivity pushes on top, removeActivity drops
 * the first matching entry wherever it lies, and getTopActivity peeks at the newest one without
 * popping it.
 */
package com.example.xykjsdk;

import java.util.Stack;

/**
 * 记录已打开的 SDK 界面
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();
	private final Stack<BaseActivity> activityStack = new Stack<>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(BaseActivity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(BaseActivity activity) {
		activityStack.remove(activity);
	}

	/**
	 * @return 最上层的界面，没有时为 null
	 */
	public BaseActivity getTopActivity() {
		return activityStack.isEmpty() ? null : activityStack.peek();
	}
}
