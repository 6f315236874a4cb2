/*
 * Persists a user id, a login status and ten answer strings in one private SharedPreferences file,
 * and reads them back as string maps. getInstance lazily creates one shared instance, whose
 * constructor opens the preferences and keeps a single editor that every write method reuses. Each
 * write method ends with a synchronous commit. Reads fall back to fixed defaults for keys never
 * written, and clearSession wipes the whole file, question data included.
 */
package com.ellaza.iot.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {

    private static final String PREF_NAME = "iot";
    public static final String USER_ID = "userId";
    /**
     * The stored key is the literal "loinStatus", so changing this value would leave values saved
     * under the old key unreadable.
     */
    public static final String LOGIN_STATUS = "loinStatus";
    public static final String Q1 = "q1";
    public static final String Q2 = "q2";
    public static final String Q3 = "q3";
    public static final String Q4 = "q4";
    public static final String Q5 = "q5";
    public static final String Q6 = "q6";
    public static final String O1 = "o1";
    public static final String O2 = "o2";
    public static final String O4 = "o4";
    public static final String O5 = "o5";


    Context context;
    SharedPreferences pref;
    /**
     * Obtained once in the constructor and shared by all write methods, so a commit applies every
     * change pending on it.
     */
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Cached instance that getInstance returns on every call after the first.
     */
    public static SessionManager sm;


    /**
     * The first call fixes the context, and later calls return that same instance whatever context
     * they pass.
     */
    public static SessionManager getInstance(Context context){

        if(sm!=null){
            return  sm;
        }else {
             sm=new SessionManager(context);
        }
        return sm;
    }




    public SessionManager(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }

    /**
     * Create login session
     */
    public void createUserLoginSession(String userId, String loginStatus) {
        // Storing user id and login status in pref
        editor.putString(USER_ID, userId);
        // Both values are staged before the single commit below, so they are written together.
        editor.putString(LOGIN_STATUS, loginStatus);

        // commit changes
        editor.commit();
    }



    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        // user id
        user.put(USER_ID, pref.getString(USER_ID, ""));
        // For keys that were never written this returns "" for the id and "0" for the status, so a
        // fresh install reports status "0".
        user.put(LOGIN_STATUS, pref.getString(LOGIN_STATUS, "0"));


        // return user
        return user;
    }

    /**
     * Clear session details
     */
    public void clearSession() {
        // Removes every key in the file, including the question answers, not just the login
        // entries, and then commits synchronously.
        editor.clear();
        editor.commit();
    }

    /**
     * Store question session data
     */
    public void saveQuestionSession(String q1, String q2, String q3, String q4, String q5, String q6,String o1, String o2, String o4, String o5) {
        // Each argument goes under its matching constant key, and a null argument removes that
        // key.
        editor.putString(Q1, q1);
        editor.putString(Q2, q2);
        editor.putString(Q3, q3);
        editor.putString(Q4, q4);
        editor.putString(Q5, q5);
        editor.putString(Q6, q6);

        editor.putString(O1, o1);
        editor.putString(O2, o2);
        editor.putString(O4, o4);
        editor.putString(O5, o5);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored question session data
     */
    public HashMap<String, String> retriveQuestionSession() {
        HashMap<String, String> user = new HashMap<String, String>();
        // Unwritten question keys default to lowercase "no".
        user.put(Q1, pref.getString(Q1, "no"));
        user.put(Q2, pref.getString(Q2, "no"));
        user.put(Q3, pref.getString(Q3, "no"));
        user.put(Q4, pref.getString(Q4, "no"));
        user.put(Q5, pref.getString(Q5, "no"));
        user.put(Q6, pref.getString(Q6, "no"));

        // Unwritten O keys default to capitalized "No", so callers comparing these values must
        // match the case.
        user.put(O1, pref.getString(O1, "No"));
        user.put(O2, pref.getString(O2, "No"));
        user.put(O4, pref.getString(O4, "No"));
        user.put(O5, pref.getString(O5, "No"));
        return user;
    }
}
