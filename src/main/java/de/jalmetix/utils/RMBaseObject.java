/*
 * Builds a display record from a shape object: the constructor copies the name, category, id and
 * attribute values into fields once, turning bare image file names into file URIs under the app's
 * persistent images folder and choosing description and address by device language. Most getters
 * then return these stored values, while the audio URI and, for name-only objects, the shape
 * object are worked out again on each call. The name-only constructor fills none of the
 * shape-derived fields.
 */
package de.jalmetix.utils;

import android.net.Uri;

import de.jalmetix.scarpedAPI.ShapeObject;

import java.math.BigInteger;
import java.util.Locale;

public class RMBaseObject {

    public final static String AttributeNameImage = "image";
    public final static String AttributeNameAudio = "audio";
    public final static String AttributeNameImageFile = "image_file";
    public final static String AttributeNameImageBlendFile = "image_b";
    public final static String AttributeNameLink = "link";
    public final static String AttributeNameIconFile = "icon";
    public final static String AttributeNameDescription = "desc";
    public final static String AttributeNameHTMLInfo = "html_info";
    public final static String AttributeNameSource = "quelle";
    public final static String AttributeNamePhone = "phone";
    public final static String AttributeNameWebsite = "web";
    public final static String AttributeNameAddress = "addr";
    public final static String AttributeNameRegion = "region";
    public final static String AttributeNameTourSource = "tour_src";

    protected String category = "";
    protected String mName = "";
    protected String mHTMLInfo = "";
    protected String mSource = "";
    /**
     * Stays zero for objects built from a name alone, so getShapeObject then asks the database for
     * id 0.
     */
    protected BigInteger mID = new BigInteger("0");
    protected String mLink = "";
    /**
     * This and the fields down to mShapeObject have no initializer, so they remain null when the
     * name-only constructor is used.
     */
    protected String mImagePath;
    protected String mImageBlendPath;
    protected String mIconPath;
    protected String mDescription;
    protected String mAddress;
    protected String mPhone;
    protected String mWebsite;
    protected String mRegion;
    protected String mTourSourceImagePath;
    protected ShapeObject mShapeObject;

    /**
     * Alleen een naam instellen
     */
    public RMBaseObject(String mName) {
        this.mName = mName;
    }

    /**
     * De velden in de shapeObject in veld de RMBaseObject
     *
     * @param so Ontvangt shapeobject
     */
    public RMBaseObject(ShapeObject so) {
        this.category = so.getCategory();
        // Must be set before the getTranslatableAttribute calls below, because that method returns
        // an empty string while mShapeObject is null.
        mShapeObject = so;
        mName = so.getName();
        mHTMLInfo = so.getAttributeValue(AttributeNameHTMLInfo);
        mSource = so.getAttributeValue(AttributeNameSource);
        mID = so.getID();
        mLink = so.getAttributeValue(AttributeNameLink);

        String imagePathTmp = so.getAttributeValue(AttributeNameImageFile);
        // The image_file key wins; the generic image key is read only when image_file is empty.
        if (imagePathTmp.isEmpty())
            imagePathTmp = so.getAttributeValue(AttributeNameImage);
        mImagePath = generateImageUri(imagePathTmp);

        imagePathTmp = so.getAttributeValue(AttributeNameImageBlendFile);
        mImageBlendPath = generateImageUri(imagePathTmp);

        imagePathTmp = so.getAttributeValue(AttributeNameIconFile);
        mIconPath = generateImageUri(imagePathTmp);

        mDescription = getTranslatableAttribute(AttributeNameDescription);
        mAddress = getTranslatableAttribute(AttributeNameAddress);

        mPhone = so.getAttributeValue(AttributeNamePhone);
        mWebsite = so.getAttributeValue(AttributeNameWebsite);
        mRegion = so.getAttributeValue(AttributeNameRegion);
        mTourSourceImagePath = generateImageUri(String.format("icon_tour_source_%s.png", so.getAttributeValue(AttributeNameTourSource)));
    }


    /**
     * Maak een Uri van het bestandpad
     *
     * @param filePath File-pad
     * @return Retourneert gegenereerde uri
     */
    private String generateImageUri(String filePath) {
        // An empty name is returned unchanged, so a missing image stays an empty string instead of
        // becoming a bare folder path.
        if (filePath.isEmpty()) {
            return filePath;
        }
        Uri scheme = Uri.parse(filePath);
        if (scheme.getScheme() == null || scheme.getScheme().isEmpty()) {
            filePath = "file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "images/" + filePath;
        }
        return filePath;
    }

    /**
     * Hier bepalen we het beschrijvende veld. Eerst wordt gekeken of de taal van het
     * apparaat beschikbaar is. Zo niet, dan Engels, en anders de waarde van het kenmerk zelf.
     *
     * @param attributeName naam van het kenmerk
     * @return De vertaalde waarde van het gegeven kenmerk
     */
    private String getTranslatableAttribute(String attributeName) {
        if (mShapeObject == null) {
            return "";
        }
        // For device language "de" and attribute "desc" the lookup order is "de_desc", then
        // "en_desc", then plain "desc".
        String text = mShapeObject.getAttributeValue(Locale.getDefault().getLanguage() + "_" + attributeName);
        if (text.isEmpty()) {
            text = mShapeObject.getAttributeValue("en_" + attributeName);
        }
        if (text.isEmpty()) {
            text = mShapeObject.getAttributeValue(attributeName);
        }
        return text;
    }

    public String getAddress() {
        return mAddress;
    }

    public Uri getAudioUri() {
        if (mShapeObject != null) {
            String audioFileName = mShapeObject.getAttributeValue(AttributeNameAudio);
            if (audioFileName.isEmpty())
                return Uri.EMPTY;

            // Built fresh on every call relative to the audio folder; the result is not stored in
            // a field.
            return Uri.parse("file://" + ScarpedApplicationSingletonWrapper.scarpedApplication().getPersistentsPath() + "audio/" + audioFileName);
        }
        return Uri.EMPTY;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getHTMLInfo() {
        return mHTMLInfo;
    }

    public BigInteger getID() {
        return mID;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public String getImageBlendPath() {
        return mImageBlendPath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public String getLinkInfo() {
        return mLink;
    }


    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getRegion() {
        return mRegion;
    }

    public ShapeObject getShapeObject() {
        if (mShapeObject == null) {
            // Looks the object up by mID on each call and does not keep the result in
            // mShapeObject.
            return ScarpedApplicationSingletonWrapper.shapeDatabaseAPI().getShapeObject(mID);
        }
        return mShapeObject;
    }

    public String getSource() {
        return mSource;
    }

    public String getTourSourceImagePath() {
        return mTourSourceImagePath;
    }

    public String getWebsite() {
        return mWebsite;
    }
}
