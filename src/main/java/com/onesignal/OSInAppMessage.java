/*
 * Holds one in-app message: its id, grouped triggers, per-locale variant texts, clicked ids and
 * display stats. An instance is built in one of three ways: parsed from a JSON object, rebuilt
 * from stored fields through the four-argument constructor, or created as a bare preview. Equality
 * and hashing rest on messageId alone, so two instances with the same id count as one entry in
 * sets and maps.
 */
package com.onesignal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This Object models an In-App Message within OneSignal.
 */
public class OSInAppMessage {

    @NonNull public String messageId;
    @NonNull public ArrayList<ArrayList<OSTrigger>> triggers;
    @NonNull public Set<String> clickedClickIds;
    public OSInAppMessageDisplayStats displayStats = new OSInAppMessageDisplayStats();
    public boolean actionTaken;
    public boolean isPreview;
    /**
     * Set from the dismissed argument of the four-argument constructor, and false for instances
     * built any other way.
     */
    public boolean g = false;
    public boolean h_4 = false;
    public double f;
    // Variant key mapped to its per-locale values
    @NonNull public HashMap<String, HashMap<String, String>> variants;

    /**
     * Sets only isPreview, so messageId stays null and equals or hashCode would throw
     * NullPointerException until the field is assigned.
     */
    public OSInAppMessage(boolean isPreview) {
        this.isPreview = isPreview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain OSInAppMessage,
        // even when both carry the same id.
        if (o == null || getClass() != o.getClass()) return false;

        OSInAppMessage message = (OSInAppMessage) o;
        return messageId.equals(message.messageId);
    }

    @Override
    public int hashCode() {
        return messageId.hashCode();
    }

    @Override
    public String toString() {
        return "OSInAppMessage{" +
                "messageId='" + messageId + '\'' +
                ", triggers=" + triggers +
                ", clickedClickIds=" + clickedClickIds +
                ", displayStats=" + displayStats +
                ", actionTaken=" + actionTaken +
                ", isPreview=" + isPreview +
                '}';
    }

    /**
     * Leaves triggers and variants null, so code reading those fields must allow for messages
     * rebuilt this way.
     */
    public OSInAppMessage(@NonNull String messageId, @NonNull Set<String> clickedClickIds, boolean dismissed, OSInAppMessageDisplayStats displayStats) {
        this.messageId = messageId;
        this.clickedClickIds = clickedClickIds;
        this.g = dismissed;
        this.displayStats = displayStats;
    }

    /**
     * The "id", "variants" and "triggers" keys are required, because getString, getJSONObject and
     * getJSONArray throw JSONException when a key is missing. A variant that is not an object, or
     * a locale value that is not a string, fails the same way.
     */
    public OSInAppMessage(JSONObject jsonObject) throws JSONException {
        this.messageId = jsonObject.getString("id");

        JSONObject variantsJson = jsonObject.getJSONObject("variants");
        HashMap<String, HashMap<String, String>> variants = new HashMap<>();

        // Copies the nested object into plain maps: {"v1":{"en":"a"},"v2":{"en":"b","de":"c"}}
        // yields two variant keys, and the second one holds two locale entries.
        for (Iterator<String> it = variantsJson.keys(); it.hasNext();) {
            String variantKey = it.next();

            JSONObject singleVariantJson = variantsJson.getJSONObject(variantKey);
            HashMap<String, String> singleVariantMap = new HashMap<>();

            for (Iterator<String> localeIterator = singleVariantJson.keys(); localeIterator.hasNext();) {
                String localeKey = localeIterator.next();

                singleVariantMap.put(localeKey, singleVariantJson.getString(localeKey));
            }

            variants.put(variantKey, singleVariantMap);
        }

        this.variants = variants;

        JSONArray triggersJson = jsonObject.getJSONArray("triggers");
        ArrayList<ArrayList<OSTrigger>> triggers = new ArrayList<>();
        // Keeps the two-level shape of the JSON. For example, [[t1,t2],[t3]] becomes two inner
        // lists of sizes 2 and 1, and each element is parsed by the OSTrigger JSON constructor.
        for (int i = 0; i < triggersJson.length(); i++) {
            JSONArray andTriggers = triggersJson.getJSONArray(i);
            ArrayList<OSTrigger> newAndTriggers = new ArrayList<>();
            for (int j = 0; j < andTriggers.length(); j++) {
                OSTrigger trigger = new OSTrigger(andTriggers.getJSONObject(j));
                newAndTriggers.add(trigger);
            }
            triggers.add(newAndTriggers);
        }
        this.triggers = triggers;
        // A freshly parsed message starts with no clicked ids. When "redisplay" is absent,
        // displayStats keeps the default instance from its field initializer.
        this.clickedClickIds = new HashSet<>();

        //parse redisplay stats
        if(jsonObject.has("redisplay"))
            this.displayStats = new OSInAppMessageDisplayStats(jsonObject.getJSONObject("redisplay"));
    }
}
