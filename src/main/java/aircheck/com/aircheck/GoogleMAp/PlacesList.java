/*
 * Holds a Places search response, its status and list of results, bound by @Key field name.
 */
package aircheck.com.aircheck.GoogleMAp;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

/**
 *  Google places List
 */

public class PlacesList implements Serializable {

    @Key
    public String status;

    @Key
    public List<Place> results;
}
