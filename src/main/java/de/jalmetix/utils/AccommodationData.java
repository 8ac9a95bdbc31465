package de.jalmetix.utils;

import java.math.BigInteger;

/**
 * Data class for accommodation information
 * 
 *
 */
public class AccommodationData extends RMBaseObject {

	public final static String AttributeNameImageFilename = "image_file";
	public final static String AttributeNameAddress = "address";
	public final static String AttributeNamePhone = "phone";
	public final static String AttributeNameURL = "web";
	
	/**
	 * image file name
	 */
	protected String mImageFilename;
	/**
	 * address string
	 */
	protected String mAddress;
	/**
	 * phone number string
	 */
	protected String mPhone;
	/**
	 * URL
	 */
	protected String mURL;
	
	/**
	 * constructor
	 * @param id BigInteger object.
	 * @param image_filename image filename (String).
	 * @param name object's name (String).
	 * @param address accommodation address (String).
	 * @param phone accommodation phone number (String).
	 * @param url accommodation URL (String).
	 * @param html_info accommodation information from external source (HTML formatted String).
	 * @param link accommodation link (String).
	 */
	public AccommodationData(BigInteger id, String image_filename, String name, String address, String phone, String url, String html_info, String link) {
		// The name goes to the base constructor and is assigned again. mID, mHTMLInfo and mLink
		// are base-class fields set directly.
		super(name);
		
		mID = id;
		mName = name;
		// No argument is checked, so every field may be null.
		mImageFilename = image_filename;	
		mAddress = address;
		mPhone = phone;
		mURL = url;
		mHTMLInfo = html_info;
		mLink = link;
	}
	
	/**
	 * get address string
	 * @return address string.
	 */
	@Override
	public String getAddress() { return mAddress; }
	
	/**
	 * get image filename.
	 * @return image filename.
	 */
	public String getImageFilename() { return mImageFilename; }
	
	/**
	 * get phone number string.
	 * @return phone number string.
	 */
	@Override
	public String getPhone() { return mPhone; }
	
	/**
	 * get URL string.
	 * @return URL string.
	 */
	public String getURL() { return mURL; }

}
