/*
 * Holds the nine strings of one speaker entry, set once by the constructor and read back through
 * getters. ConSpeakers builds one for each item of the feed's speaker array, and the values reach
 * readers unchanged.
 */
package com.ellaza.iot.model;

/**
 * One conference speaker as the speaker feed gives it.
 */
public class SpeakerModel {
    String name, photo, designation, org, linkedIn, about, session, other1, other2;

    /**
     * Every argument is a String and their order is positional, so swapped arguments still
     * compile; the feed parser passes them in exactly this order.
     */
    public SpeakerModel(String name, String photo, String designation, String org, String linkedIn,
                        String about, String session, String other1, String other2) {
        this.name = name;
        this.photo = photo;
        this.designation = designation;
        this.org = org;
        this.linkedIn = linkedIn;
        this.about = about;
        this.session = session;
        this.other1 = other1;
        this.other2 = other2;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDesignation() {
        return designation;
    }

    public String getOrg() {
        return org;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public String getAbout() {
        return about;
    }

    public String getSession() {
        return session;
    }

    public String getOther1() {
        return other1;
    }

    public String getOther2() {
        return other2;
    }
}
