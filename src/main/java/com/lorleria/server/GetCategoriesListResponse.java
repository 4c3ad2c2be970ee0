/*
 * Carries a category-list reply as a tree: a top-level object with two boolean flags, a message
 * and a list of categories, and each category holds its own list of subcategories. All three
 * levels implement Parcelable, so the whole tree can be flattened into a Parcel and rebuilt from
 * it. Each level's writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor reads them back in that same order, with nested lists handled by writeList and
 * readList. The icon getters at the two inner levels return the stored value with a URL prefix
 * from AppApi, while the parcel carries the unprefixed value.
 */
package com.lorleria.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetCategoriesListResponse implements Parcelable{


    /**
     * Android finds this static field by reflection to rebuild objects from a Parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<GetCategoriesListResponse> CREATOR = new Creator<GetCategoriesListResponse>() {
        @Override
        public GetCategoriesListResponse createFromParcel(Parcel source) {
            return new GetCategoriesListResponse(source);
        }

        @Override
        public GetCategoriesListResponse[] newArray(int size) {
            return new GetCategoriesListResponse[size];
        }
    };

    private boolean error;
    private boolean success;
    private String message;
    private List<ResultBean> Result;

    public GetCategoriesListResponse(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them (error byte, success byte,
     * message, list). Reordering either method without the other shifts every later read onto the
     * wrong bytes. Any nonzero byte reads back as true.
     */
    protected GetCategoriesListResponse(Parcel in) {
        error = in.readByte() != 0;
        success = in.readByte() != 0;
        message = in.readString();
        // Result is assigned a new ArrayList inside the call, so readList has a list to append
        // into. The ResultBean class loader lets the parcel resolve each element's class by the
        // name that writeList recorded before that element's data.
        in.readList(Result = new ArrayList<>(), ResultBean.class.getClassLoader());
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as a single byte, 1 for true and 0 for false, which matches the != 0
        // test on the read side.
        dest.writeByte(this.error ? (byte) 1 : (byte) 0);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeList writes the list size, then each ResultBean through its own writeToParcel,
        // which in turn writes its subcategory list, so the whole tree lands in this one parcel.
        dest.writeList(this.Result);
    }

    /**
     * One category: an id, text fields, an expansion flag and its nested subcategories; it serves
     * both as a plain value holder and as an element of the outer parcelled list.
     */
    public static class ResultBean implements Parcelable {
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        private int category_id;
        private String category_name;
        private String category_icon;
        private String category_color;
        private String category_datetime;
        private String category_update;
        /**
         * Parcelled as a byte like the outer flags, so its value survives a write-and-read round
         * trip.
         */
        private boolean isExpanded;
        private List<SubCategoryBean> sub_category;

        public ResultBean(){}

        /**
         * Reads in the order used by this class's writeToParcel: the id, five strings, the
         * expansion byte, then the subcategory list. The five strings are positional, so swapping
         * two writes would silently swap their values on read.
         */
        protected ResultBean(Parcel in) {
            category_id = in.readInt();
            category_name = in.readString();
            category_icon = in.readString();
            category_color = in.readString();
            category_datetime = in.readString();
            category_update = in.readString();
            isExpanded = in.readByte() != 0;
            in.readList(sub_category = new ArrayList<>(), SubCategoryBean.class.getClassLoader());
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * Builds the icon address on every call by concatenating AppApi.MEDIUM_IMAGE_URL with the
         * stored value, so a stored "a.png" comes back as that prefix followed by "a.png". Passing
         * this result back into setCategory_icon would store the prefix, and the next read would
         * add it a second time.
         */
        public String getCategory_icon() {
            return AppApi.MEDIUM_IMAGE_URL+category_icon;
        }

        public void setCategory_icon(String category_icon) {
            this.category_icon = category_icon;
        }

        public String getCategory_color() {
            return category_color;
        }

        public void setCategory_color(String category_color) {
            this.category_color = category_color;
        }

        public String getCategory_datetime() {
            return category_datetime;
        }

        public void setCategory_datetime(String category_datetime) {
            this.category_datetime = category_datetime;
        }

        public String getCategory_update() {
            return category_update;
        }

        public void setCategory_update(String category_update) {
            this.category_update = category_update;
        }

        public List<SubCategoryBean> getSub_category() {
            return sub_category;
        }

        public void setSub_category(List<SubCategoryBean> sub_category) {
            this.sub_category = sub_category;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.category_id);
            dest.writeString(this.category_name);
            // The raw, unprefixed icon value is parcelled, so a rebuilt object produces the same
            // URL from getCategory_icon as the original.
            dest.writeString(this.category_icon);
            dest.writeString(this.category_color);
            dest.writeString(this.category_datetime);
            dest.writeString(this.category_update);
            dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
            dest.writeList(this.sub_category);
        }

        /**
         * One subcategory, holding its own id, the id stored in refcategory_id, and four text
         * fields. It has no nested list, so the parcel recursion ends here.
         */
        public static class SubCategoryBean implements Parcelable {


            public static final Creator<SubCategoryBean> CREATOR = new Creator<SubCategoryBean>() {
                @Override
                public SubCategoryBean createFromParcel(Parcel source) {
                    return new SubCategoryBean(source);
                }

                @Override
                public SubCategoryBean[] newArray(int size) {
                    return new SubCategoryBean[size];
                }
            };

            private int sub_category_id;
            private int refcategory_id;
            private String sub_category_name;
            private String sub_category_icon;
            private String sub_category_datetime;
            private String sub_category_update;

            public SubCategoryBean() {

            }

            /**
             * Mirrors this class's writeToParcel order: two ints, then four strings.
             */
            protected SubCategoryBean(Parcel in) {
                sub_category_id = in.readInt();
                refcategory_id = in.readInt();
                sub_category_name = in.readString();
                sub_category_icon = in.readString();
                sub_category_datetime = in.readString();
                sub_category_update = in.readString();
            }

            public int getSub_category_id() {
                return sub_category_id;
            }

            public void setSub_category_id(int sub_category_id) {
                this.sub_category_id = sub_category_id;
            }

            public int getRefcategory_id() {
                return refcategory_id;
            }

            public void setRefcategory_id(int refcategory_id) {
                this.refcategory_id = refcategory_id;
            }

            public String getSub_category_name() {
                return sub_category_name;
            }

            public void setSub_category_name(String sub_category_name) {
                this.sub_category_name = sub_category_name;
            }

            /**
             * Prefixes the stored icon with AppApi.ORIGINAL_IMAGE_URL rather than the medium
             * prefix used for categories; as there, the prefix is added on every call and the
             * stored field is left unchanged.
             */
            public String getSub_category_icon() {
                return AppApi.ORIGINAL_IMAGE_URL+sub_category_icon;
            }

            public void setSub_category_icon(String sub_category_icon) {
                this.sub_category_icon = sub_category_icon;
            }

            public String getSub_category_datetime() {
                return sub_category_datetime;
            }

            public void setSub_category_datetime(String sub_category_datetime) {
                this.sub_category_datetime = sub_category_datetime;
            }

            public String getSub_category_update() {
                return sub_category_update;
            }

            public void setSub_category_update(String sub_category_update) {
                this.sub_category_update = sub_category_update;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.sub_category_id);
                dest.writeInt(this.refcategory_id);
                dest.writeString(this.sub_category_name);
                dest.writeString(this.sub_category_icon);
                dest.writeString(this.sub_category_datetime);
                dest.writeString(this.sub_category_update);
            }
        }

        /**
         * This override belongs to ResultBean even though it comes after the nested class; zero
         * again means no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
