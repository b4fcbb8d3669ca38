/*
 * Holds one place's fields. When the Google API client parses a response, each @Key field takes
 * the JSON value of the same name. Being Serializable lets a place travel in an Intent or Bundle.
 */
package aircheck.com.aircheck.GoogleMAp;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 *  Google place, as held by PlacesList and PlaceDetails
 */

public class Place implements Serializable {

    @Key
    public String id;

    @Key
    public String name;

    @Key
    public String reference;

    @Key
    public String vicinity;

    @Key
    public String formatted_address;

    @Override
    public String toString() {
        // Null fields print as "null" in this summary.
        return name + " - " + id + " - " + reference;
    }
}
