/*
 * Pairs a category name with a list of AdvisoryChieldModel entries; the constructor and setters
 * store the given references, and the getters return them as they are, with no copying or null
 * checks.
 */
package com.ellaza.iot.model;

import java.util.ArrayList;

public class AdvisoryParentModel {
    String catName;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public ArrayList<AdvisoryChieldModel> getChieldModelArrayList() {
        return chieldModelArrayList;
    }

    public void setChieldModelArrayList(ArrayList<AdvisoryChieldModel> chieldModelArrayList) {
        this.chieldModelArrayList = chieldModelArrayList;
    }

    /**
     * Package-private, like catName, so code in the same package can also read or replace it
     * directly.
     */
    ArrayList<AdvisoryChieldModel> chieldModelArrayList;

    public AdvisoryParentModel(String catName, ArrayList<AdvisoryChieldModel> chieldModelArrayList) {
        this.catName = catName;
        this.chieldModelArrayList = chieldModelArrayList;
    }
}
