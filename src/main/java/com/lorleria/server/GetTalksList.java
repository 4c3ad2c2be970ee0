/*
 * Carries one talk entry as an Android Parcelable, so it can be passed in Bundles and Intents. It
 * holds user strings, file and category names, an own-recording boolean, int flags and ids.
 * writeToParcel and the protected Parcel constructor must write and read the same fields in the
 * same order. CREATOR connects the two by calling that constructor. The public no-argument
 * constructor leaves every field at its default until setters fill it.
 */
package com.lorleria.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable requires writeToParcel, describeContents and a public static CREATOR field; all three
 * are defined below.
 */
public class GetTalksList implements Parcelable{
    private int userId;
    private String userName;
    private String userCountry;
    private String userProfilePic;

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    private int isPurchase;
    public String getUserUniqueName() {
        return userUniqueName;
    }

    public void setUserUniqueName(String userUniqueName) {
        this.userUniqueName = userUniqueName;
    }

    private String userUniqueName;
    private String fileName;
    private String catName;
    private String subCatName;

   /**
    * Own-recording is a boolean while the other flags are ints; the boolean is sent through the
    * Parcel as a single byte.
    */
   private boolean isMyRecording;
   private int isFollowing;
   private int isFavourite;
   private int isKarmaGiven;

   private int audioId;
    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int getIsKarmaGiven() {
        return isKarmaGiven;
    }

    public void setIsKarmaGiven(int isKarmaGiven) {
        this.isKarmaGiven = isKarmaGiven;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }




    public int getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getUserCoverPic() {
        return userCoverPic;
    }

    public void setUserCoverPic(String userCoverPic) {
        this.userCoverPic = userCoverPic;
    }

    private String userCoverPic;

    public boolean isMyRecording() {
        return isMyRecording;
    }

    public void setMyRecording(boolean myRecording) {
        isMyRecording = myRecording;
    }

    /**
     * Returns the same CREATOR instance as the static field; it creates nothing new.
     */
    public static Creator<GetTalksList> getCREATOR() {
        return CREATOR;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    /**
     * Builds an empty entry: strings null, ints 0 and isMyRecording false until the setters are
     * called.
     */
    public GetTalksList() {

    }


    /**
     * Zero tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format: userId, five strings from userName to fileName in this
     * listed order, catName, subCatName, the recording byte, four ints, userUniqueName, then
     * isPurchase. Any new field must be added at the same position here and in the Parcel
     * constructor, or every later read will shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userCountry);
        dest.writeString(this.userProfilePic);
        dest.writeString(this.userCoverPic);
        dest.writeString(this.fileName);
        dest.writeString(this.catName);
        dest.writeString(this.subCatName);
        // Example: true is written as byte 1 and false as 0, and the reader turns any nonzero byte
        // back into true.
        dest.writeByte(this.isMyRecording ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isFollowing);
        dest.writeInt(this.isFavourite);
        dest.writeInt(this.isKarmaGiven);
        dest.writeInt(this.audioId);
        // userUniqueName and isPurchase come after audioId here even though they are declared
        // earlier, and the reader follows this same order.
        dest.writeString(this.userUniqueName);
        dest.writeInt(this.isPurchase);

    }

    /**
     * Reads in exactly the order writeToParcel wrote; a null string written by writeString reads
     * back as null.
     */
    protected GetTalksList(Parcel in) {
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userCountry = in.readString();
        this.userProfilePic = in.readString();
        this.userCoverPic = in.readString();
        this.fileName = in.readString();
        this.catName = in.readString();
        this.subCatName = in.readString();
        this.isMyRecording = in.readByte() != 0;
        this.isFollowing = in.readInt();
        this.isFavourite = in.readInt();
        this.isKarmaGiven = in.readInt();
        this.audioId = in.readInt();
        this.userUniqueName= in.readString();
        this.isPurchase= in.readInt();

    }

    /**
     * Android finds this field by its exact name CREATOR through reflection, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<GetTalksList> CREATOR = new Parcelable.Creator<GetTalksList>() {
        @Override
        public GetTalksList createFromParcel(Parcel source) {
            return new GetTalksList(source);
        }

        @Override
        public GetTalksList[] newArray(int size) {
            return new GetTalksList[size];
        }
    };
}
