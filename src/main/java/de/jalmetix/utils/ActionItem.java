package de.jalmetix.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Provides information about an item in the quickaction menu
 *
 */
public class ActionItem {
	/**
	 * -1 marks an item without an id. The constructors that take no actionId keep this value.
	 */
	private int actionId = -1;
	/**
	 * The icon, thumb and strings stay null, and both flags stay false, until they are set.
	 */
	private Drawable icon;
	private Bitmap thumb;
	private String title;
	private String linkedData;
	private String linkedType;	
	/**
	 * selected and sticky are plain flags. This class stores them but never acts on them.
	 */
	private boolean selected;
	private boolean sticky;
	
	/**
	 * Constructor
	 */
	public ActionItem() {}
	
	/**
	 * Constructor
	 * @param icon {@link Drawable} action icon
	 */
	public ActionItem(Drawable icon) {
		// The drawable is kept by reference, so changes made to it elsewhere show on this item.
		this.icon = icon;
	}
	
	/**
	 * Constructor
	 * @param actionId Action id for case statements
	 * @param title Title of action item
	 */
	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
	
	/**
	 * Constructor
	 * @param actionId Action id for case statements
	 * @param icon {@link Drawable} action icon
	 */
	public ActionItem(int actionId, Drawable icon) {
		this.actionId = actionId;
		this.icon = icon;
	}
	
	/**
	 * @param actionId Action id for case statements
	 * @param title Title of action item
	 * @param linkedData Linked data
	 * @param linkedType Linked type
	 * @param icon {@link Drawable} use icon
	 */
	public ActionItem(int actionId, String title, String linkedData, String linkedType, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.linkedData = linkedData;
		this.linkedType = linkedType;
		this.icon = icon;
	}
	
	/**
	 * Set action title
	 * @param title action title
	 */
    public void setTitle(String title) { 
    	this.title = title;
    }

	/**
	 * Get action title
	 * @return action title
	 */
    public String getTitle() { 
    	return this.title;
    }
    
    /**
     * Set action icon
     * @param icon {@link Drawable} action icon
     */
    public void setIcon(Drawable icon) {
    	this.icon = icon;
    }

    /**
     * Get action icon
     * @return  {@link Drawable} action icon
     */
    public Drawable getIcon() {
    	return this.icon;
    }
    
    /**
     * Set action id
     * @param actionId Action id for case statements
     */
    public void setActionId(int actionId) { 
    	this.actionId = actionId;
    }

	/**
	 * Returns action id
	 * @return action id
	 */
    public int getActionId() { 
    	return actionId;
    }
    
    /**
     * Set the selected state of the item
     * @param selected Flag to indicate the item is selected
     */
    public void setSelected(boolean selected) { 
    	this.selected = selected;
    }
    
    /**
     * Check if item is selected
     * @return true or false
     */
    public boolean isSelected() { 
    	return this.selected;
    }
    
    /**
     * Set the stick state of the item
     * @param sticky Flag to indicate the item is sticky
     */
    public void setSticky(boolean sticky) { 
    	this.sticky = sticky;
    }
    
    /**
     * Check if item is sticky
     * @return True or false
     */
    public boolean isSticky() { 
    	return this.sticky;
    }

    /**
     * Set thumb
     * @param thumb Thumb image
     */
	public void setThumb(Bitmap thumb) {
		// The bitmap is kept by reference and not copied.
		this.thumb = thumb;
	}

	/**
	 * Get thumb image
	 * @return Thumb image
	 */
	public Bitmap getThumb() {
		return this.thumb;
	}
		
	/**
	 * Returns the linked data
	 * @return linked data
	 */
	public String getLinkedData() {
		return this.linkedData;
	}
	
	/**
	 * Sets the linked data
	 * @param linkedData The data to set
	 */
	public void setLinkedData(String linkedData) {
		// linkedData and linkedType are free strings with no validation. Either may be null.
		this.linkedData = linkedData;
	}
		
	/**
	 * Returns the linked type
	 * @return linked type
	 */
	public String getLinkedType() {
		return this.linkedType;
	}
	
	/**
	 * Sets the linked type
	 * @param linkedType The data to set
	 */
	public void setLinkedType(String linkedType) {
		this.linkedType = linkedType;
	}
}
