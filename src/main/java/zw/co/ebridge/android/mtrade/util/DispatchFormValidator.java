/*
 * Checks dispatch form input and reports the first problem as a ValidationResult holding a
 * validity flag, a message for the user and the field to focus. Text checks trim the EditText
 * content, so whitespace-only input counts as empty. Selection checks take a boolean from the
 * caller and return no field to focus. validateTruckCapacity differs: it returns the parsed number
 * and signals bad input by throwing.
 */
package zw.co.ebridge.android.mtrade.util;

import android.widget.EditText;

public class DispatchFormValidator {

    public ValidationResult validateDriverDetails(EditText txtDriverName, EditText txtDriverMobile, EditText txtDriverLicense) {
        String driverName = txtDriverName.getText().toString().trim();
        String driverMobile = txtDriverMobile.getText().toString().trim();
        String driverLicense = txtDriverLicense.getText().toString().trim();

        // Fields are checked in the order name, mobile, license, so if name and mobile are both
        // blank only the name message and field are returned.
        if (driverName.isEmpty()) {
            return new ValidationResult(false, "Please enter driver name", txtDriverName);
        }

        if (driverMobile.isEmpty()) {
            return new ValidationResult(false, "Please enter driver mobile number", txtDriverMobile);
        }

        if (driverLicense.isEmpty()) {
            return new ValidationResult(false, "Please enter driver license number", txtDriverLicense);
        }

        // Success carries neither message nor field, so callers should check isValid before using
        // them.
        return new ValidationResult(true, null, null);
    }

    public ValidationResult validateTruckDetails(EditText txtTruckRegNumber) {
        String truckRegNumber = txtTruckRegNumber.getText().toString().trim();

        if (truckRegNumber.isEmpty()) {
            return new ValidationResult(false, "Please enter truck registration number", txtTruckRegNumber);
        }

        return new ValidationResult(true, null, null);
    }

    public ValidationResult validateMerchantDetails(boolean hasMerchantSelected) {
        if (!hasMerchantSelected) {
            return new ValidationResult(false, "Please select a merchant", null);
        }

        return new ValidationResult(true, null, null);
    }

    public ValidationResult validateDestinationDetails(EditText txtDestination) {
        String destination = txtDestination.getText().toString().trim();

        if (destination.isEmpty()) {
            return new ValidationResult(false, "Please enter destination", txtDestination);
        }

        return new ValidationResult(true, null, null);
    }

    /**
     * Input is not trimmed here and must be non-null: an empty string gives 0, "12.5" gives 12.5,
     * and "abc" throws a RuntimeException whose message can be shown to the user, with the parse
     * error as its cause.
     */
    public double validateTruckCapacity(String truckCapacityText) {
        if (truckCapacityText.isEmpty()) {
            return 0;
        }

        try {
            return Double.parseDouble(truckCapacityText);
        } catch (NumberFormatException e) {
            throw new RuntimeException("Please enter a valid truck capacity", e);
        }
    }

    public ValidationResult validateBuyerDetails(boolean hasBuyerSelected) {
        if (!hasBuyerSelected) {
            return new ValidationResult(false, "Please select a buyer", null);
        }

        return new ValidationResult(true, null, null);
    }

    public ValidationResult validateSatellitePointDetails(boolean hasSatelliteSelected) {
        if (!hasSatelliteSelected) {
            return new ValidationResult(false, "Please select a satellite point", null);
        }

        return new ValidationResult(true, null, null);
    }

    /**
     * Immutable result; fieldToFocus is null both on success and for the merchant, buyer and
     * satellite point checks.
     */
    public static class ValidationResult {
        private final boolean valid;
        private final String errorMessage;
        private final EditText fieldToFocus;

        public ValidationResult(boolean valid, String errorMessage, EditText fieldToFocus) {
            this.valid = valid;
            this.errorMessage = errorMessage;
            this.fieldToFocus = fieldToFocus;
        }

        public boolean isValid() {
            return valid;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public EditText getFieldToFocus() {
            return fieldToFocus;
        }
    }
}
