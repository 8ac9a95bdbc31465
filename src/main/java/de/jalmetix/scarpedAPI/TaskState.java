/*
 * Task states mapped to native integers. Each constant carries swigValue, and swigToEnum maps an
 * integer back to its constant.
 */
package de.jalmetix.scarpedAPI;

public enum TaskState {
	Running,  Planned,  Finished;
	
	public final int swigValue() {
		return swigValue;
	}
	
	@SuppressWarnings("unused")
	public static TaskState swigToEnum(int swigValue) {
		TaskState[] swigValues = TaskState.class.getEnumConstants();
		// Fast path: values follow declaration order as 0, 1, 2, so for example 1 indexes Planned
		// directly. Other values fall to a linear scan, and an unmatched value such as 5 throws
		// IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
		return swigValues[swigValue];
		for (TaskState swigEnum : swigValues)
		if (swigEnum.swigValue == swigValue)
		return swigEnum;
		throw new IllegalArgumentException("No enum " + TaskState.class + " with value " + swigValue);
	}
	
	@SuppressWarnings("unused")
	private TaskState() {
		// All three constants use this constructor, so they are numbered Running 0, Planned 1,
		// Finished 2.
		this.swigValue = SwigNext.next++;
	}
	
	@SuppressWarnings("unused")
	private TaskState(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}
	
	@SuppressWarnings("unused")
	private TaskState(TaskState swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}
	
	private final int swigValue;
	
	/**
	 * Keeps the counter in a nested class, because an enum constructor cannot read the enum's own
	 * static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
	
}
