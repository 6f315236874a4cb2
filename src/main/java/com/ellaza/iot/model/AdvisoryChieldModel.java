/*
 * Holds the four strings given to its constructor and hands each back through a getter; nothing is
 * checked or changed, so a null argument comes back as null.
 */
package com.ellaza.iot.model;

/**
 * One advisory panel member: name, photo URL, designation and organisation.
 */
public class AdvisoryChieldModel {
    String name, url, degignation, org;

    public AdvisoryChieldModel(String name, String url, String degignation, String org) {
        this.name = name;
        this.url = url;
        this.degignation = degignation;
        this.org = org;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDegignation() {
        return degignation;
    }

    public String getOrg() {
        return org;
    }
}
