/*
 * Turns Serializable objects into strings of lowercase letters and back, using Java serialization
 * plus an encoding of two letters per byte. serialize and deserialize are inverses: null maps to
 * an empty string, and an empty string maps back to null. It also builds calendars in a fixed
 * GMT+8 zone.
 */
package com.privovio.mobilebackend.generaltools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Tools {

    public static String serialize(Serializable object) throws IOException {
        if(object == null)
            return "";

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOut = new ObjectOutputStream(byteArrayOutputStream);
        objectOut.writeObject(object);
        objectOut.close();

        return encodeBytes(byteArrayOutputStream.toByteArray());
    }

    public static Object deserialize(String data) throws IOException, ClassNotFoundException {
        if(data == null || data.length() == 0)
            return null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(data));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

        return objectInputStream.readObject();
    }

    /**
     * Each byte becomes two letters from 'a' to 'p', high four bits first: 0x3C gives "dm" and -1
     * gives "pp".
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuilder strBuilder = new StringBuilder();

        for (byte b : bytes) {
            strBuilder.append((char) (((b >> 4) & 0xF) + ((int) 'a')));
            strBuilder.append((char) (((b) & 0xF) + ((int) 'a')));
        }

        return strBuilder.toString();
    }

    /**
     * Expects an even length; an odd length makes charAt(i + 1) throw. Adding the low four bits to
     * the shifted high bits rebuilds the byte: "pp" gives -16 + 15 = -1.
     */
    public static byte[] decodeBytes(String data) {
        byte[] bytes = new byte[data.length() / 2];

        for(int i = 0;i < data.length();i += 2) {
            bytes[i / 2] = (byte) (((int) data.charAt(i) - (int) 'a') << 4);
            bytes[i / 2] += ((int)data.charAt(i + 1) - (int) 'a');
        }

        return bytes;
    }

    public static Calendar getCalenderWithMillis(long millis) {
        // The zone is fixed rather than the device default, so fields such as the hour read the
        // same on every device for a given instant.
        Calendar result = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        result.setTimeInMillis(millis);
        return result;
    }
}
