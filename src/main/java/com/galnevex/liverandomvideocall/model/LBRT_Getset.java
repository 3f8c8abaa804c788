/*
 * Holds a room id and an android id as strings in one lazily created shared instance. Both start
 * empty and are read or replaced through plain getters and setters.
 */
package com.galnevex.liverandomvideocall.model;

public class LBRT_Getset {
    public static LBRT_Getset instance;
    public String Roomid = "";

    private String androidid = "";
    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as the field stays set.
     */
    public static LBRT_Getset getInstance() {
        if (instance == null) {
            instance = new LBRT_Getset();
        }

        return instance;
    }


    public String getRoomid() {
        return Roomid;
    }

    public void setRoomid(String roomid) {
        Roomid = roomid;
    }


    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }
}
