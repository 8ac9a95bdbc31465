/*
 * Holds one selectable list entry: an id, a title, an image file name, a selected flag and the
 * click listener to attach to its view.
 */
package de.jalmetix.main;

import android.view.View;

import de.jalmetix.utils.CommonUtils;

public class ModelPresentation {

	private String Title;
	private String ImageFileName;
	private boolean IsSelected;
	private int Id;
	private View.OnClickListener OnClickListener;

	public ModelPresentation(int id, String title, String imageFileName, boolean isSelected, View.OnClickListener onClickListener) {
		this.Id = id;
		// The title is stored as the result of translateString, here and in setTitle, so getTitle
		// returns that result rather than the string passed in.
		this.Title = CommonUtils.translateString(title);
		this.ImageFileName = imageFileName;
		this.IsSelected = isSelected;
		this.OnClickListener = onClickListener;
	}

	public int getId() {
		return Id;
	}

	public String getImageFileName() {
		return ImageFileName;
	}

	public View.OnClickListener getOnClickListener() {
		return OnClickListener;
	}

	public String getTitle() {
		return Title;
	}

	public boolean isSelected() {
		return IsSelected;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setImageFileName(String imageFileName) {
		ImageFileName = imageFileName;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		OnClickListener = onClickListener;
	}

	public void setSelected(boolean isSelected) {
		this.IsSelected = isSelected;
	}

	public void setTitle(String title) {
		Title = CommonUtils.translateString(title);
	}
}
