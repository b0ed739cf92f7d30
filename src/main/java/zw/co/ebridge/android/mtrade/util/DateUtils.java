package zw.co.ebridge.android.mtrade.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * Null or empty input returns null, and so does text that fails to parse.
     */
    public static Date parseIsoDateTime(String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) return null;

        try {
            // First try to normalize the date string by handling fractional seconds
            int lastDotIndex = dateStr.lastIndexOf('.');
            // Everything after the last dot is cut, including any trailing zone: ":30.123456Z"
            // becomes ":30". Both branches read the time as UTC whatever offset the text carries.
            if (lastDotIndex > 0) {
                // Create a clean date string without milliseconds/microseconds
                String cleanedDateStr = dateStr.substring(0, lastDotIndex);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(cleanedDateStr);
            } else {
                // No fractional seconds, parse directly
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // parse(String) stops at the end of the pattern, so trailing text such as "Z" is
                // ignored.
                return sdf.parse(dateStr);
            }
        } catch (ParseException e) {
            Log.e(TAG, "Failed to parse date: " + dateStr, e);
            e.printStackTrace();
            return null;
        }
    }
}
