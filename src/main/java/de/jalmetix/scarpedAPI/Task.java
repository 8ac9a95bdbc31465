/*
 * Wraps a native task entity that extends GenericEntity. It keeps its own handle, while the base
 * class gets an upcast handle to the same object. Accessors cover creation time, description,
 * track ids, state, a file and assignees, and each one goes through swigCPtr. delete() releases
 * the task part first and then calls into the base class.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class Task extends GenericEntity {
	private transient long swigCPtr;
	
	/**
	 * For internal use only.
	 */
	protected Task(long pCPtr, boolean pCMemOwn) {
		// The base class needs the address as its own type, which the upcast call gives, while the
		// Task handle is kept separately.
		super(scarpedAPIJNI.Task_SWIGUpcast(pCPtr), pCMemOwn);
		swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(Task obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// The ownership flag is inherited from GenericEntity and is cleared here before
				// super.delete() runs.
				scarpedAPIJNI.delete_Task(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
	public void setCreationTime(Date value) {
		scarpedAPIJNI.Task_creationTime_set(swigCPtr, this, value);
	}
	
	public Date getCreationTime() {
		return scarpedAPIJNI.Task_creationTime_get(swigCPtr, this);
	}
	
	public void setDescription(String value) {
		scarpedAPIJNI.Task_description_set(swigCPtr, this, value);
	}
	
	public String getDescription() {
		return scarpedAPIJNI.Task_description_get(swigCPtr, this);
	}
	
	public void setTrackIds(IntArray value) {
		scarpedAPIJNI.Task_trackIds_set(swigCPtr, this, IntArray.getCPtr(value), value);
	}
	
	public IntArray getTrackIds() {
		long cPtr = scarpedAPIJNI.Task_trackIds_get(swigCPtr, this);
		// Returns a non-owning view, or null when the native side gives handle 0.
		return (cPtr == 0) ? null : new IntArray(cPtr, false);
	}
	
	public void setState(TaskState state) {
		// state must not be null, because its numeric value is read before the native call.
		scarpedAPIJNI.Task_state_set(swigCPtr, this, state.swigValue());
	}
	
	public TaskState getState() {
		// Maps the native integer back through TaskState.swigToEnum, which throws for a value no
		// constant carries.
		return TaskState.swigToEnum(scarpedAPIJNI.Task_state_get(swigCPtr, this));
	}
	
	public void setGpxFile(ELAAlpinFile elaAlpinFile) {
		scarpedAPIJNI.Task_gpxFile_set(swigCPtr, this, ELAAlpinFile.getCPtr(elaAlpinFile), elaAlpinFile);
	}
	
	public ELAAlpinFile getGpxFile() {
		long cPtr = scarpedAPIJNI.Task_gpxFile_get(swigCPtr, this);
		return (cPtr == 0) ? null : new ELAAlpinFile(cPtr, false);
	}
	
	public UIntArray getAssignees() {
		// The true flag means the returned array wrapper owns its native result.
		return new UIntArray(scarpedAPIJNI.Task_getAssignees(swigCPtr, this), true);
	}
	
	public Task(Ilk provider) {
		this(scarpedAPIJNI.new_Task__SWIG_1(provider.swigValue()), true);
	}
	
	public Task() {
		this(scarpedAPIJNI.new_Task__SWIG_0(), true);
	}
	
}
