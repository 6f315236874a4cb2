package com.ellaza.iot.tool;

/**
 * Receives the taps on a speaker row.
 */
public interface ItemClickSpeakerAdaptor {

    void onItemClickLinked(String linkedIn);

    void onItemClickDetail(String name, String about, String session, String other1, String other2);
}
