/*
 * Carries one submitted bale's fields, filled through an empty constructor and setters. The mass
 * and value setters accept either a number or text and keep both a display string and a parsed
 * double, so screens can show text while code does arithmetic. Text is parsed by stripping
 * everything but digits and dots, falling back to 0. The scan date is kept both as received and as
 * parsed by DateUtils, while the display date is set separately by the caller.
 */
package zw.co.ebridge.android.mtrade.model;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import zw.co.ebridge.android.mtrade.util.DateUtils;

/**
 * Model class to represent submitted bale data
 */
public class SubmittedBale {
    private String barcode;
    private String ticketNo;
    private String grade;
    private String grower;
    private String soldMass;
    private String dispatchMass;
    /**
     * Numeric twin of dispatchMass, written only by setDispatchMass; stays 0 until that setter
     * sees a number or parseable text.
     */
    private double dispatchMassValue;
    private String price;
    private String value;
    /**
     * Numeric twin of value, written only by setValue, and 0 when the text cannot be parsed.
     */
    private double valueAmount;
    private String status;
    private String errorDescription;

    private String scanDate;     // Original scan date string
    /**
     * Set only in setScanDate, to whatever DateUtils.parseIsoDateTime returns for the raw string.
     */
    private Object scanDateObj;  // Parsed scan date
    private String scanDateStr;

    // Formatted date for display
    private String formattedScanDate;

    private UUID dispatchSessionGuid;
    private UUID buyerGuid;

    public SubmittedBale() {
        // Empty constructor for JSON deserialization
    }

    // Getters and setters
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrower() {
        return grower;
    }

    public void setGrower(String grower) {
        this.grower = grower;
    }

    public String getSoldMass() {
        return soldMass;
    }

    public void setSoldMass(String soldMass) {
        this.soldMass = soldMass;
    }

    public String getDispatchMass() {
        return dispatchMass;
    }

    /**
     * Takes Object so one setter can accept a JSON number or a preformatted string; null or any
     * other type leaves both mass fields unchanged.
     */
    public void setDispatchMass(Object value) {
        if (value instanceof Number) {
            this.dispatchMassValue = ((Number) value).doubleValue();
            // A number gets ' kg' appended after Double's own text, so 12 becomes '12.0 kg' and
            // 12.5 becomes '12.5 kg'.
            this.dispatchMass = dispatchMassValue + " kg";
        } else if (value instanceof String) {
            this.dispatchMass = (String) value;
            // Try to parse the numeric value if possible
            try {
                // Text is stored verbatim and parsed separately, for example '48.2 kg' gives 48.2;
                // parseMass already returns 0 on bad input, and this catch covers anything else.
                this.dispatchMassValue = parseMass((String) value);
            } catch (Exception e) {
                this.dispatchMassValue = 0;
            }
        }
    }

    /**
     * Gets the numeric dispatch mass value, or 0 if null/invalid
     */
    public double getDispatchMassValue() {
        return dispatchMassValue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValue() {
        return value;
    }

    /**
     * Mirrors setDispatchMass for money: a number is formatted, text is kept as is and parsed, and
     * null or other types change nothing.
     */
    public void setValue(Object value) {
        if (value instanceof Number) {
            this.valueAmount = ((Number) value).doubleValue();
            // Rounds to two places using the default locale, so 3.456 becomes '$3.46'.
            this.value = "$" + String.format("%.2f", valueAmount);
        } else if (value instanceof String) {
            this.value = (String) value;
            // Try to parse the numeric value if possible
            try {
                // Commas and currency signs are stripped, so '$1,234.50' parses to 1234.5.
                this.valueAmount = parseCurrency((String) value);
            } catch (Exception e) {
                this.valueAmount = 0;
            }
        }
    }

    /**
     * Gets the numeric value amount, or 0 if null/invalid
     */
    public double getValueAmount() {
        return valueAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
        // The raw string and the parsed form are set together so they stay consistent;
        // formattedScanDate is not derived here and needs its own setter call.
        this.scanDateObj = DateUtils.parseIsoDateTime(scanDate);
    }

    // Method to get the formatted date for display
    public String getFormattedScanDate() {
        return formattedScanDate;
    }

    public void setFormattedScanDate(String formattedDate) {
        this.formattedScanDate = formattedDate;
    }

    public UUID getDispatchSessionGuid() {
        return dispatchSessionGuid;
    }

    public void setDispatchSessionGuid(UUID dispatchSessionGuid) {
        this.dispatchSessionGuid = dispatchSessionGuid;
    }

    public UUID getBuyerGuid() {
        return buyerGuid;
    }

    public void setBuyerGuid(UUID buyerGuid) {
        this.buyerGuid = buyerGuid;
    }

    /**
     * Helper methods for parsing values
     */
    private double parseMass(String massStr) {
        // Null or empty text yields 0 before any regex work.
        if (massStr == null || massStr.isEmpty()) return 0;
        // Remove non-numeric characters
        String numericPart = massStr.replaceAll("[^0-9.]", "").trim();
        try {
            // After stripping, text with two dots such as '1.2.3', or with no digits at all, fails
            // here and yields 0; a minus sign is stripped too, so '-3' parses as 3.
            return Double.parseDouble(numericPart);
        } catch (NumberFormatException e) {
            Log.e("Parser", "Could not parse mass from: " + massStr);
            return 0;
        }
    }

    private double parseCurrency(String currencyStr) {
        // Same rules as parseMass; only the log message differs.
        if (currencyStr == null || currencyStr.isEmpty()) return 0;
        // Remove non-numeric characters
        String numericPart = currencyStr.replaceAll("[^0-9.]", "").trim();
        try {
            return Double.parseDouble(numericPart);
        } catch (NumberFormatException e) {
            Log.e("Parser", "Could not parse currency from: " + currencyStr);
            return 0;
        }
    }

    /**
     * Date parser that handles multiple formats
     */
    private Date parseDate(String dateStr) {
        // Returns null for null or empty input and for text none of the patterns accept; every
        // pattern reads the time as UTC.
        if (dateStr == null || dateStr.isEmpty()) {
            return null;
        }

        try {
            // First check if we have a fractional second format that needs truncation
            if (dateStr.matches(".*\\.\\d{4,}.*")) {
                // For dates with more than 3 decimal places, truncate to 3
                int decimalPointPos = dateStr.indexOf('.');
                // Applies only when the fraction has four or more digits: the string is cut three
                // characters after the first dot, so seconds written as '05.1234567Z' end as
                // '05.123' and any zone suffix is dropped.
                if (decimalPointPos > 0) {
                    // Keep only first 3 decimal places
                    String truncatedDateStr = dateStr.substring(0, decimalPointPos + 4);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return sdf.parse(truncatedDateStr);
                }
            }

            // Handle regular ISO formats
            if (dateStr.contains(".")) {
                // One to three fraction digits go straight to the millisecond pattern;
                // SimpleDateFormat.parse stops at the end of the pattern and ignores a trailing
                // 'Z'.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(dateStr);
            } else {
                // Without a dot the text must match whole seconds; trailing text is ignored in the
                // same way.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(dateStr);
            }
        } catch (ParseException e) {
            Log.e("DateParser", "Failed to parse date: " + dateStr + ", error: " + e.getMessage());
            return null;
        }
    }

    public String getScanDateStr() {
        return scanDateStr;
    }

    /**
     * Returns the raw text given to setScanDate, not the parsed or formatted form.
     */
    public String getScanDate() {
        return scanDate;
    }

}
