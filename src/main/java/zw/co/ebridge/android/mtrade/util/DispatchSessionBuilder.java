/*
 * Builds and refreshes the dispatch session record for a truck driver, satellite point and
 * destination. createNewSession fills a new record with a random GUID, the linked GUIDs and
 * objects, the creator, status ACTIVE and a UTC timestamp. updateExistingSession only replaces the
 * linked objects and sets the status back to ACTIVE.
 */
package zw.co.ebridge.android.mtrade.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import zw.co.ebridge.android.mtrade.dto.DestDTO;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatellitePointDTO;
import zw.co.ebridge.android.mtrade.dto.TruckDriverDTO;

public class DispatchSessionBuilder {

    public DispatchSessionDTO createNewSession(TruckDriverDTO truckDriver, SatellitePointDTO satellitePoint, DestDTO dest, String userId) {
        DispatchSessionDTO session = new DispatchSessionDTO();

        // Generate new session GUID
        session.setGuid(UUID.randomUUID().toString());

        // Set entity GUIDs
        session.setSiteGuid(satellitePoint.getSiteGuid());
        session.setSatellitePointGuid(satellitePoint.getGuid());
        // The buyer GUID, like the site GUID, is taken from the satellite point rather than passed
        // in; all three objects must be non-null.
        session.setBuyerGuid(satellitePoint.getBuyerGuid());
        session.setTruckDriverGuid(truckDriver.getGuid());
        session.setDestGuid(dest.getGuid());

        // Reference objects
        session.setTruckDriver(truckDriver);
        session.setSatellitePoint(satellitePoint);
        session.setDest(dest);

        // Set audit information
        session.setCreatedBy(userId);
        session.setStatus("ACTIVE");

        // Set session date to current time in ISO format
        Date now = new Date();
        // The pattern writes milliseconds and a literal Z in UTC, and Locale.US keeps the digits
        // ASCII. DateUtils.parseIsoDateTime reads such a value back by cutting at the last dot, so
        // the milliseconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String isoDateTime = sdf.format(now);
        session.setSessionDate(isoDateTime);

        return session;
    }

    /**
     * The GUID fields, creator and session date set at creation are left as they were; only the
     * object references and status change.
     */
    public void updateExistingSession(DispatchSessionDTO existingSession, TruckDriverDTO truckDriver, SatellitePointDTO satellitePoint, DestDTO dest) {
        // Update reference objects
        existingSession.setTruckDriver(truckDriver);
        existingSession.setSatellitePoint(satellitePoint);
        existingSession.setDest(dest);
        existingSession.setStatus("ACTIVE");
    }
}
